/*
 * Shows a modal, cancelable dialog that stacks a message, a horizontal progress bar, an animated
 * bird and a cancel button vertically on a custom background, with blur behind it. The constructor
 * builds the views in code and reads text size, paddings and sizes as integers from
 * R.CustomBackgroundWithProgressDialog resources. One LayoutParams object is reused and mutated
 * for the bird, the progress bar and the final content. Callers update the exposed progress bar
 * while the dialog is up. The cancel button or the back key dismisses the dialog and then notifies
 * the CancelOperationListener passed in. The bird animation runs only while the window has focus.
 */
package com.cyvevel.Tvider.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvevel.Tvider.Activities.R;
import com.cyvevel.Tvider.ImageButton.ClickListener;
import com.cyvevel.Tvider.ImageButton.TviderImageButton;

public class CustomBackgroundWithProgressDialog extends Dialog implements ClickListener,DialogInterface.OnKeyListener
{
    /**
     * Public so the caller can set progress while the dialog is shown. It uses the ProgressBar
     * default range of 0 to 100 unless the caller changes the maximum.
     */
    public ProgressBar objProgressBar;
    private TviderImageButton cancelNetworkAction = null;
    private ImageView objImageView;
    
    /**
     * Identifier given to the cancel button; onClick compares buttonID with it.
     */
    private final int CANCEL_BUT_ID = 0;
    /**
     * Must be non-null, because onKey and onClick both call it without a check.
     */
    private CancelOperationListener objCancelOperationListener = null;
    private AnimationDrawable birdAniamtion;
    
    private Resources res = null;
    
    public CustomBackgroundWithProgressDialog(Context context,String textMessage,CancelOperationListener cancelListener)
    {
        super(context,R.style.CustomDialog);
        // All sizes below come from this object through getInteger, so each referenced entry must
        // resolve to an integer resource.
        this.res = new Resources(context.getAssets(), null, null);
        
        setCancelable(true);
        objCancelOperationListener = cancelListener;
        // Sends the dialog's key events to onKey, which reacts to the back key.
        setOnKeyListener(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setBackgroundResource(R.drawable.messaging_bg);
       
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        mainLayout.setLayoutParams(params);
        // Only the local parameter is cleared; later views are created from
        // mainLayout.getContext().
        context = null;
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        
        TextView objTextView = new TextView(mainLayout.getContext());
        objTextView.setWidth(mainLayout.getWidth());
        objTextView.setText(textMessage);
        // setTextSize reads this integer as scaled pixels, while the paddings are in pixels.
        objTextView.setTextSize(this.res.getInteger(R.CustomBackgroundWithProgressDialog.textView_textSize));
        objTextView.setTextColor(Color.BLACK);
        objTextView.setPadding(this.res.getInteger(R.CustomBackgroundWithProgressDialog.textView_left),
				this.res.getInteger(R.CustomBackgroundWithProgressDialog.textView_top),
				this.res.getInteger(R.CustomBackgroundWithProgressDialog.textView_right),
				this.res.getInteger(R.CustomBackgroundWithProgressDialog.textView_bottom));    
        objTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        
        // The horizontal bar style attribute gives a determinate bar that shows how far the value
        // is toward the maximum, rather than a spinner.
        objProgressBar = new ProgressBar(mainLayout.getContext(),null,android.R.attr.progressBarStyleHorizontal);
        
        LinearLayout objImageViewLinearLayout = new LinearLayout(mainLayout.getContext());
        objImageView = new ImageView(mainLayout.getContext());
        // The bird size set here on params is replaced by the progress-bar size and then by the
        // main-layout size, which is what addContentView gets.
        params.width = this.res.getInteger(R.General.BIRD_SIZE);
        params.height = this.res.getInteger(R.General.BIRD_SIZE);
        objImageView.setLayoutParams(params);
        objImageView.setBackgroundResource(R.anim.bird_animation);
        // This reference is replaced in onWindowFocusChanged, which reloads the background before
        // starting it.
        birdAniamtion =(AnimationDrawable) objImageView.getBackground();
        objImageViewLinearLayout.addView(objImageView);
        objImageViewLinearLayout.setPadding(this.res.getInteger(R.CustomBackgroundWithProgressDialog.imageView_left),
				this.res.getInteger(R.CustomBackgroundWithProgressDialog.imageView_top),
				this.res.getInteger(R.CustomBackgroundWithProgressDialog.imageView_right),
				this.res.getInteger(R.CustomBackgroundWithProgressDialog.imageView_bottom));    

        
        objImageViewLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        
        LinearLayout objCancelButtonLayout = new LinearLayout(mainLayout.getContext());
        // Built with the normal and hover cancel drawables and CANCEL_BUT_ID, so onClick can
        // recognise presses on it.
        cancelNetworkAction = new TviderImageButton(mainLayout.getContext(), 
        									R.drawable.button_dialog_cancel_btn, 
        									R.drawable.button_dialog_cancel_btn_hover, 
        									false,
        									CANCEL_BUT_ID, 
        									null, 
        									false);
        // Registers this dialog as the button's ClickListener, which routes presses to onClick.
        cancelNetworkAction.setOnClickListener(this);
        objCancelButtonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        objCancelButtonLayout.addView(cancelNetworkAction);
        objCancelButtonLayout.setPadding(this.res.getInteger(R.CustomBackgroundWithProgressDialog.cancelButtonLayout_left),
				this.res.getInteger(R.CustomBackgroundWithProgressDialog.cancelButtonLayout_top),
				this.res.getInteger(R.CustomBackgroundWithProgressDialog.cancelButtonLayout_right),
				this.res.getInteger(R.CustomBackgroundWithProgressDialog.cancelButtonLayout_bottom));    
        
        
        
        // The message goes in first, so it sits at the top; the progress bar, bird row and cancel
        // row follow in that order.
        mainLayout.addView(objTextView);
        // params is switched to the progress-bar size just before the bar is added with it.
        params.width = this.res.getInteger(R.CustomBackgroundWithProgressDialog.param_width_progressBar);
        params.height = this.res.getInteger(R.CustomBackgroundWithProgressDialog.param_height_progressBar);
        objProgressBar.setPadding(this.res.getInteger(R.CustomBackgroundWithProgressDialog.progressBar_left),
				this.res.getInteger(R.CustomBackgroundWithProgressDialog.progressBar_top),
				this.res.getInteger(R.CustomBackgroundWithProgressDialog.progressBar_right),
				this.res.getInteger(R.CustomBackgroundWithProgressDialog.progressBar_bottom)); 
        // The bar is added with params holding the progress-bar size, ahead of the main-layout
        // size set below.
        mainLayout.addView(objProgressBar,params);
        mainLayout.addView(objImageViewLinearLayout);
        mainLayout.addView(objCancelButtonLayout);
        params.width = this.res.getInteger(R.CustomBackgroundWithProgressDialog.param_width_mainLayout);
        params.height = this.res.getInteger(R.CustomBackgroundWithProgressDialog.param_height_mainLayout);
        addContentView(mainLayout, params);
        
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) 
    {
    	// The background is reloaded on every focus change, and the cast result is what start or
    	// stop acts on, so birdAniamtion always tracks the drawable now shown.
    	objImageView.setBackgroundResource(R.anim.bird_animation);
        //Get the background, which has been compiled to an AnimationDrawable object.
        birdAniamtion =(AnimationDrawable) objImageView.getBackground();

        //Run the animation only while the dialog has focus.
        if(hasFocus)
            birdAniamtion.start();
        else
            birdAniamtion.stop();
    }
    
	/**
	 * Only the back key is handled. Returning false leaves the event unconsumed, so Dialog's own
	 * back handling still runs after the listener is notified.
	 */
	@Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) 
    {
	    if(keyCode == KeyEvent.KEYCODE_BACK)
	    {
	    	dismiss();
	    	objCancelOperationListener.cancelOperationListener();
	    }
		return false;
		
    }

	/**
	 * Dismisses first, then tells the listener the operation was cancelled; any other buttonID is
	 * ignored.
	 */
	@Override
	public void onClick(TviderImageButton clickedButton) 
	{
		switch(clickedButton.buttonID)
		{
			case CANCEL_BUT_ID:
			{
				dismiss();
		    	objCancelOperationListener.cancelOperationListener();
		    	break;
			}
			
			default:
				break;
		}
	}
}
