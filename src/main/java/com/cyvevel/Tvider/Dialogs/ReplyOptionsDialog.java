/*
 * Offers ways to reply to a tweet (picture, video, audio, memory or cancel) as image buttons under
 * a title bar. The constructor keeps the context and the TweetDetails being answered.
 * displayDialog builds the layout, then calls setButtonDetails to attach listeners, view ids and
 * focus order, and shows the dialog. A reply choice dismisses the dialog, writes the tweet's
 * status id and sender into static fields of TweetHandlerActivity, and starts the matching
 * activity. Cancel instead resets those fields to "0" and an empty string, and the back key also
 * dismisses the dialog.
 */
package com.cyvevel.Tvider.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvevel.Tvider.Activities.AudioRecorderActivity;
import com.cyvevel.Tvider.Activities.CamCorderActivity;
import com.cyvevel.Tvider.Activities.CameraActivity;
import com.cyvevel.Tvider.Activities.MemoryWizardActivity;
import com.cyvevel.Tvider.Activities.R;
import com.cyvevel.Tvider.Activities.TweetHandlerActivity;
import com.cyvevel.Tvider.Data.TweetDetails;
import com.cyvevel.Tvider.ImageButton.ClickListener;
import com.cyvevel.Tvider.ImageButton.TviderImageButton;

public class ReplyOptionsDialog extends Dialog implements ClickListener,OnKeyListener
{

	/**
	 * These fields stay null until displayDialog creates the buttons; setButtonDetails and onClick
	 * depend on that order.
	 */
	private TviderImageButton imageImageButton = null;
	private TviderImageButton videoImageButton = null;
	private TviderImageButton audioImageButton = null;
	private TviderImageButton memoryImageButton = null;
	private TviderImageButton cancelImageButton = null;
	
	/**
	 * Each constant is passed to its button's constructor, is set as that button's view id, and is
	 * the case label in onClick, so the values must stay distinct.
	 */
	private final int IMAGE_BUT_ID = 0;
	private final int VIDEO_BUT_ID = 1;
	private final int AUDIO_BUT_ID = 2;
	private final int MEMORY_BUT_ID = 3;
	private final int CANCEL_BUT_ID = 4;
	private Resources res = null;
	
	private Context context;
	private TweetDetails tweetInformation;
	
	public ReplyOptionsDialog(Context context,TweetDetails tweetInformation) {
		super(context, R.style.NormalDialog);
		
		res = new Resources(context.getAssets(), null, null);	
		// Unlike the two message dialogs, this one may be cancelled, and the key listener
		// registered next also dismisses it on back.
		this.setCancelable(true);
		this.setOnKeyListener(this);
		
		this.context = context;
		this.tweetInformation = tweetInformation;
	}

	public void displayDialog() {
		
		// This one LayoutParams object is resized below and applied only to the title row.
		LayoutParams param = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT , LayoutParams.WRAP_CONTENT);
		
		LinearLayout objTitleLayout = new LinearLayout(context);
		LinearLayout objLinearLayout = new LinearLayout(context);
		LinearLayout objButtonLayout = new LinearLayout(context);
		
		ImageView icon = new ImageView(context);
		icon.setImageResource(R.drawable.options_down_arrow);
		icon.setPadding(res.getInteger(R.ReplyOptionsDialog.icon_left),res.getInteger(R.ReplyOptionsDialog.icon_top),
				        res.getInteger(R.ReplyOptionsDialog.icon_right),res.getInteger(R.ReplyOptionsDialog.icon_bottom));
		
		TextView objTitleView = new TextView(context);
		objTitleView.setText("Reply Options");
		objTitleView.setTextColor(Color.WHITE);
		objTitleView.setTextSize(res.getInteger(R.ReplyOptionsDialog.titleView_textSize));
		objTitleView.setPadding(res.getInteger(R.ReplyOptionsDialog.titleView_left),res.getInteger(R.ReplyOptionsDialog.titleView_top),
				                res.getInteger(R.ReplyOptionsDialog.titleView_right),res.getInteger(R.ReplyOptionsDialog.titleView_bottom));

		objTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
		objTitleLayout.addView(icon);
		objTitleLayout.addView(objTitleView);
		objTitleLayout.setBackgroundColor(Color.DKGRAY);
		objTitleLayout.setGravity(Gravity.LEFT);
		// Height and width replace the WRAP_CONTENT values, so the title row gets fixed pixel
		// dimensions from resources.
		param.height = res.getInteger(R.ReplyOptionsDialog.param_height_titleLayout);
		param.width  = res.getInteger(R.ReplyOptionsDialog.param_width_titleLayout);
		objTitleLayout.setLayoutParams(param);

		// All five buttons receive the same flag and null arguments; the fifth argument is the id
		// constant that onClick switches on.
		imageImageButton = new TviderImageButton(context, R.drawable.button_picture,R.drawable.button_picture_hover, false, 
				                                 IMAGE_BUT_ID, null, false);
		videoImageButton = new TviderImageButton(context,R.drawable.button_video, R.drawable.button_video_hover, false,
					                             VIDEO_BUT_ID, null, false);
		audioImageButton = new TviderImageButton(context,R.drawable.button_audio,R.drawable.button_audio_hover,false,
							                     AUDIO_BUT_ID, null, false);
		memoryImageButton = new TviderImageButton(context,R.drawable.button_memory,R.drawable.button_memory_hover, false, 
				                                  MEMORY_BUT_ID, null, false);
		cancelImageButton = new TviderImageButton(context,R.drawable.button_goback_button,R.drawable.button_goback_hover, false, 
				                                  CANCEL_BUT_ID, null, false);
						
		objButtonLayout.setOrientation(LinearLayout.HORIZONTAL);		
		objButtonLayout.setBackgroundColor(Color.WHITE);
		// Cancel is kept out of this row and sits in its own padded layout below, apart from the
		// four reply choices.
		objButtonLayout.addView(imageImageButton);
		objButtonLayout.addView(videoImageButton);
		objButtonLayout.addView(audioImageButton);
		objButtonLayout.addView(memoryImageButton);
		objButtonLayout.setPadding(res.getInteger(R.ReplyOptionsDialog.buttonLayout_left),
				                   res.getInteger(R.ReplyOptionsDialog.buttonLayout_top),
				                   res.getInteger(R.ReplyOptionsDialog.buttonLayout_right), 
				                   res.getInteger(R.ReplyOptionsDialog.buttonLayout_bottom));
		
		objButtonLayout.setGravity(Gravity.CENTER_HORIZONTAL);  

		LinearLayout cancelLayout = new LinearLayout(context);
		cancelLayout.setPadding(res.getInteger(R.ReplyOptionsDialog.cancelLayout_left), res.getInteger(R.ReplyOptionsDialog.cancelLayout_top),
				                res.getInteger(R.ReplyOptionsDialog.cancelLayout_right),res.getInteger(R.ReplyOptionsDialog.cancelLayout_bottom));
		cancelLayout.addView(cancelImageButton);
		
		objLinearLayout.setOrientation(LinearLayout.VERTICAL);
		objLinearLayout.setBackgroundColor(Color.WHITE);
		objLinearLayout.setGravity(Gravity.CENTER);
		objLinearLayout.addView(objTitleLayout);
		objLinearLayout.addView(objButtonLayout);
		objLinearLayout.addView(cancelLayout);

		// Runs only after all five buttons exist; called earlier, its listener and id calls would
		// hit null fields.
		setButtonDetails();
		
		this.setContentView(objLinearLayout);
		this.show();
	}
		
	/**
	 * Registers this dialog as the click listener for all five buttons and links D-pad focus.
	 * Moving right goes picture, video, audio, memory, cancel. Moving left goes memory, audio,
	 * video, picture, then wraps to cancel. From cancel, left goes to picture and right goes to
	 * memory.
	 */
	private void setButtonDetails(){
		
		imageImageButton.setOnClickListener(this);
		videoImageButton.setOnClickListener(this);
		audioImageButton.setOnClickListener(this);
		memoryImageButton.setOnClickListener(this);
		cancelImageButton.setOnClickListener(this);

		// Ids are assigned before the focus links because each setNextFocus call uses the getId()
		// value at that moment; assigning them later would link to stale ids.
		imageImageButton.setId(IMAGE_BUT_ID);
		videoImageButton.setId(VIDEO_BUT_ID);
		audioImageButton.setId(AUDIO_BUT_ID);
		memoryImageButton.setId(MEMORY_BUT_ID);
		cancelImageButton.setId(CANCEL_BUT_ID);
		
		imageImageButton.setNextFocusRightId(videoImageButton.getId());

		videoImageButton.setNextFocusRightId(audioImageButton.getId());
		audioImageButton.setNextFocusRightId(memoryImageButton.getId());
		memoryImageButton.setNextFocusRightId(cancelImageButton.getId());

		memoryImageButton.setNextFocusLeftId(audioImageButton.getId());
		audioImageButton.setNextFocusLeftId(videoImageButton.getId());
		videoImageButton.setNextFocusLeftId(imageImageButton.getId());
		imageImageButton.setNextFocusLeftId(cancelImageButton.getId());

		cancelImageButton.setNextFocusLeftId(imageImageButton.getId());
		cancelImageButton.setNextFocusRightId(memoryImageButton.getId());
	}
	
	/**
	 * Each reply branch dismisses the dialog, stores the tweet's status id and sender in
	 * TweetHandlerActivity's static fields, and only then starts the activity, so both fields are
	 * set before startActivity is called.
	 */
	public void onClick(TviderImageButton clickedButton) 
	{
		switch(clickedButton.getID())
		{
		  case IMAGE_BUT_ID  :
		  {
			                   this.dismiss();
			                   TweetHandlerActivity.replyToStatusId = tweetInformation.getStatusId();
			                   TweetHandlerActivity.replyToUser = tweetInformation.getFromUser();
			                   // The constructor's context launches the capture screen for a
			                   // picture reply; the next three cases differ only in the activity
			                   // class.
			                   Intent intent = new Intent(context,CameraActivity.class);
					           context.startActivity(intent);
					           break;
		  }
					           
		  case VIDEO_BUT_ID  : 
		  {
			                   this.dismiss();
			                   TweetHandlerActivity.replyToStatusId = tweetInformation.getStatusId();
			                   TweetHandlerActivity.replyToUser = tweetInformation.getFromUser();
			                   Intent intent = new Intent(context,CamCorderActivity.class);
					           context.startActivity(intent);
					           break;
		  }
					           
		  case AUDIO_BUT_ID  :
		  {
			                   this.dismiss();
			                   TweetHandlerActivity.replyToStatusId = tweetInformation.getStatusId();
			                   TweetHandlerActivity.replyToUser = tweetInformation.getFromUser();
			                   Intent intent = new Intent(context,AudioRecorderActivity.class);
					           context.startActivity(intent);
					           break;
		  }
					           
          case MEMORY_BUT_ID :
          {
                              this.dismiss(); 
                              TweetHandlerActivity.replyToStatusId = tweetInformation.getStatusId();
                              TweetHandlerActivity.replyToUser = tweetInformation.getFromUser();
                              Intent intent = new Intent(context,MemoryWizardActivity.class);
                              context.startActivity(intent);
					          break;
          }
					           
          // Last case, so it needs no break; it resets the reply target instead of setting it.
          case CANCEL_BUT_ID :
        	                  this.dismiss();
        	                  TweetHandlerActivity.replyToStatusId = "0";
        	                  TweetHandlerActivity.replyToUser = "";
		}
	}
	
	/**
	 * Same back-key handling as the dialog-level listener, with the View key-listener signature.
	 */
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			this.dismiss();
		}
		return false;
	}

	/**
	 * Registered in the constructor. On back it dismisses the dialog and returns false, leaving
	 * the key unconsumed so the dialog's normal back handling can still run.
	 */
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			this.dismiss();
		}
		return false;
	}

}
