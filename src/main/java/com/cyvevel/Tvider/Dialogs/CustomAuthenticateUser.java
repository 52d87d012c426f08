/*
 * Shows a modal, cancelable dialog that stacks a message, an animated bird and a cancel button
 * vertically on a custom background, with blur behind it. The constructor builds the whole view
 * tree in code. It reads widths, text size and paddings as integers from a Resources object built
 * over the context's assets, and reuses one LayoutParams object for several views. The bird
 * animation runs only while the window has focus. Pressing the cancel button dismisses the dialog
 * and then calls the CancelOperationListener given at construction, which tells the caller that
 * the user abandoned the pending work.
 */
package com.cyvevel.Tvider.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvevel.Tvider.Activities.R;
import com.cyvevel.Tvider.ImageButton.ClickListener;
import com.cyvevel.Tvider.ImageButton.TviderImageButton;

public class CustomAuthenticateUser extends Dialog implements Animation.AnimationListener, View.OnKeyListener,ClickListener
{
    private TviderImageButton cancelNetworkAction = null;
    private ImageView objImageView;
    
    /**
     * Identifier given to the cancel button; onClick matches buttonID against it to recognise that
     * button.
     */
    private final int CANCEL_BUT_ID = 0;
    /**
     * Must be non-null, because onClick calls it without a check.
     */
    private CancelOperationListener objCancelOperationListener = null;
    private AnimationDrawable birdAniamtion;
    
    private Resources res = null;
    
    public CustomAuthenticateUser(Context context,String textMessage,CancelOperationListener cancelListener)
    {
    	super(context,R.style.CustomDialog);
        // Every size below comes from this object through getInteger, so each
        // R.CustomAuthenticateUserDialog entry used here must resolve to an integer resource.
        this.res = new Resources(context.getAssets(), null, null);
        // The back key cancels the dialog through Dialog's own handling, which does not call
        // objCancelOperationListener; only the cancel button does.
        setCancelable(true);
        objCancelOperationListener = cancelListener;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setBackgroundResource(R.drawable.messaging_bg);
       
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        mainLayout.setLayoutParams(params);
        // Only the local parameter is cleared; views created after this take their context from
        // mainLayout instead.
        context = null;
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        TextView objTextView = new TextView(mainLayout.getContext());
        // setWidth reads this value as pixels, while setTextSize below reads its value as scaled
        // pixels.
        objTextView.setWidth(this.res.getInteger(R.CustomAuthenticateUserDialog.textView_width));
        objTextView.setText(textMessage);
        objTextView.setTextSize(this.res.getInteger(R.CustomAuthenticateUserDialog.textView_textSize));
        objTextView.setTextColor(Color.BLACK);
        objTextView.setPadding(this.res.getInteger(R.CustomAuthenticateUserDialog.textView_left),this.res.getInteger(R.CustomAuthenticateUserDialog.textView_top),this.res.getInteger(R.CustomAuthenticateUserDialog.textView_right),this.res.getInteger(R.CustomAuthenticateUserDialog.textView_bottom));
        objTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Each later width or height assignment on params replaces the earlier value, and the last
        // values set are the ones handed to addContentView.
        params.width = this.res.getInteger(R.CustomAuthenticateUserDialog.param_width_textView);
        
        mainLayout.addView(objTextView,params);
        
        
        LinearLayout objCancelButtonLayout = new LinearLayout(mainLayout.getContext());
        // Built with the normal and hover cancel drawables and CANCEL_BUT_ID, so presses can be
        // told apart in onClick.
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
        objCancelButtonLayout.setPadding(this.res.getInteger(R.CustomAuthenticateUserDialog.cancelButtonLayout_left),
        								this.res.getInteger(R.CustomAuthenticateUserDialog.cancelButtonLayout_top),
        								this.res.getInteger(R.CustomAuthenticateUserDialog.cancelButtonLayout_right),
        								this.res.getInteger(R.CustomAuthenticateUserDialog.cancelButtonLayout_bottom));
        
        LinearLayout objImageViewLinearLayout = new LinearLayout(mainLayout.getContext());
        objImageView = new ImageView(mainLayout.getContext());
        params.width = this.res.getInteger(R.General.BIRD_SIZE);
        params.height = this.res.getInteger(R.General.BIRD_SIZE);
        objImageView.setLayoutParams(params);
        objImageView.setBackgroundResource(R.anim.bird_animation);
        // This reference is replaced in onWindowFocusChanged, which reloads the background before
        // starting it.
        birdAniamtion =(AnimationDrawable) objImageView.getBackground();
        objImageViewLinearLayout.addView(objImageView);
        objImageViewLinearLayout.setPadding(this.res.getInteger(R.CustomAuthenticateUserDialog.imageView_left),
        								this.res.getInteger(R.CustomAuthenticateUserDialog.imageView_top),
        								this.res.getInteger(R.CustomAuthenticateUserDialog.imageView_right),
        								this.res.getInteger(R.CustomAuthenticateUserDialog.imageView_bottom));
        objImageViewLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Children stack top to bottom in the order they are added: message, bird, then the cancel
        // button row.
        mainLayout.addView(objImageViewLinearLayout);
        mainLayout.addView(objCancelButtonLayout);
        params.width = this.res.getInteger(R.CustomAuthenticateUserDialog.param_width_mainLayout);
        params.height = this.res.getInteger(R.CustomAuthenticateUserDialog.param_height_mainLayout);
       
    	addContentView(mainLayout, params);
        
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) 
    {
    	// The background is reloaded on every focus change, and the cast result is what start or
    	// stop acts on, so birdAniamtion always refers to the drawable currently shown.
    	objImageView.setBackgroundResource(R.anim.bird_animation);
        //Get the background, which has been compiled to an AnimationDrawable object.
        birdAniamtion =(AnimationDrawable) objImageView.getBackground();

        //Run the animation only while the dialog has focus.
        if(hasFocus)
            birdAniamtion.start();
        else
            birdAniamtion.stop();
    }
    
	@Override
	public void onAnimationEnd(Animation animation) 
	{
		
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) 
	{
		
		
	}

	@Override
	public void onAnimationStart(Animation animation) 
	{
		
	}

	
	@Override
    public boolean onKey(View v, int keyCode, KeyEvent event) 
    {
		return false;
		
    }
	
	/**
	 * Dismisses before notifying, so the listener runs with the dialog already closing; any other
	 * buttonID is ignored.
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
