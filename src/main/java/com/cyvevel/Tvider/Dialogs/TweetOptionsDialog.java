/*
 * Builds a popup of actions for one tweet entirely in code: a dark title bar, a row of image
 * buttons and a separate go-back button, all stacked vertically. The constructor only stores its
 * inputs, and nothing appears until displayDialog runs. displayDialog creates the buttons, wires
 * them through setButtonDetails and shows the dialog. Every button click returns to onClick, which
 * picks an action from the button's numeric id. Play and show notify the logging listener and open
 * the media, reply hands over to a ReplyOptionsDialog, and retweet notifies the retweet listener.
 */
package com.cyvevel.Tvider.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvevel.Tvider.Activities.ImageTweetDisplayActivity;
import com.cyvevel.Tvider.Activities.R;
import com.cyvevel.Tvider.Data.TweetDetails;
import com.cyvevel.Tvider.ImageButton.ClickListener;
import com.cyvevel.Tvider.ImageButton.TviderImageButton;

public class TweetOptionsDialog extends Dialog implements ClickListener, DialogInterface.OnKeyListener
{
	private TweetDetails tweetInfromation;
	private Context context;
	private ReplyOptionsDialog objReplyOptionsDialog;
	private TviderImageButton playImageButton = null;
	private TviderImageButton showImageButton = null;
	private TviderImageButton replyImageButton = null;
	private TviderImageButton retweetImageButton = null;
	private TviderImageButton cancelImageButton = null;
	/**
	 * These constants serve as both the TviderImageButton id that onClick reads through getID and
	 * the View id that focus navigation uses, so each must stay distinct.
	 */
	private final int PLAY_BUT_ID = 0;
	private final int SHOW_BUT_ID = 1;
	private final int REPLY_BUT_ID = 2;
	private final int RETWEET_BUT_ID = 3;
	private final int CANCEL_BUT_ID = 4;
	private TweetOptionsRetweetListener retweetListener;
	private TweetOptionsLogUrlListener logListener;
	private Resources res = null;
	private boolean replyRequired;

	/**
	 * The two listeners should be non-null when play, show or retweet can be clicked, because
	 * onClick calls them without a check.
	 */
	public TweetOptionsDialog(Context context, TweetDetails tweetInformation, boolean replyRequired, TweetOptionsRetweetListener retweetListener, TweetOptionsLogUrlListener logListener)
	{
		super(context, R.style.NormalDialog);
		res = new Resources( context.getAssets(),null,null );
		this.retweetListener = retweetListener;
		this.logListener = logListener;
		setCancelable(true);
		setOnKeyListener(this);
		this.context = context;
		this.tweetInfromation = tweetInformation;
		this.replyRequired = replyRequired;
	}

	public void displayDialog()
	{
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout objTitleLayout = new LinearLayout(context);
		LinearLayout objLinearLayout = new LinearLayout(context);
		LinearLayout objButtonLayout = new LinearLayout(context);

		ImageView icon=new ImageView(context);
		icon.setImageResource(R.drawable.options_down_arrow);
		// Every padding and size value in this method is read as an integer from the resources
		// object built in the constructor.
		icon.setPadding(res.getInteger(R.TweetOptionsDialog.icon_left),res.getInteger(R.TweetOptionsDialog.icon_top),res.getInteger(R.TweetOptionsDialog.icon_right),res.getInteger(R.TweetOptionsDialog.icon_bottom));

		TextView objTitleView = new TextView(context);
		objTitleView.setText("Tweet Options");
		objTitleView.setTextColor(Color.WHITE);
		objTitleView.setTextSize(res.getInteger(R.TweetOptionsDialog.titleView_textSize));
		objTitleView.setPadding(res.getInteger(R.TweetOptionsDialog.titleView_left),res.getInteger(R.TweetOptionsDialog.titleView_top),res.getInteger(R.TweetOptionsDialog.titleView_right),res.getInteger(R.TweetOptionsDialog.titleView_bottom));

		objTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
		objTitleLayout.addView(icon);
		objTitleLayout.addView(objTitleView);
		objTitleLayout.setBackgroundColor(Color.DKGRAY);
		objTitleLayout.setGravity(Gravity.LEFT);
		// The WRAP_CONTENT values set above are replaced here, so the title bar gets a fixed size
		// from resources.
		param.height = res.getInteger(R.TweetOptionsDialog.param_height_titleLayout);
		param.width = res.getInteger(R.TweetOptionsDialog.param_width_titleLayout);
		objTitleLayout.setLayoutParams(param);
		playImageButton=new TviderImageButton(context,R.drawable.button_play,R.drawable.button_play_hover,false,PLAY_BUT_ID,null,false);
		showImageButton=new TviderImageButton(context,R.drawable.button_show,R.drawable.button_show_hover,false,SHOW_BUT_ID,null,false);
		replyImageButton=new TviderImageButton(context,R.drawable.button_reply,R.drawable.button_reply_hover,false,REPLY_BUT_ID,null,false);
		retweetImageButton=new TviderImageButton(context,R.drawable.button_retweet,R.drawable.button_retweet_hover,false,RETWEET_BUT_ID,null,false);
		cancelImageButton=new TviderImageButton(context,R.drawable.button_goback_button,R.drawable.button_goback_hover,false,CANCEL_BUT_ID,null,false);
		objButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
		objButtonLayout.setBackgroundColor(Color.WHITE);
		// The comparison is exact and case-sensitive: only "IMAGE" gets the show button, and any
		// other type, such as "VIDEO" or an audio type, gets the play button.
		if (tweetInfromation.getSourceMediaType().compareTo("IMAGE")==0)
			objButtonLayout.addView(showImageButton);
		else
			objButtonLayout.addView(playImageButton);
		// When no reply is wanted, the reply button is still created and wired in
		// setButtonDetails, but it is never added to a layout.
		if (replyRequired) objButtonLayout.addView(replyImageButton);
		objButtonLayout.addView(retweetImageButton);
		objButtonLayout.setPadding(res.getInteger(R.TweetOptionsDialog.buttonLayout_left),res.getInteger(R.TweetOptionsDialog.buttonLayout_top),res.getInteger(R.TweetOptionsDialog.buttonLayout_right),res.getInteger(R.TweetOptionsDialog.buttonLayout_bottom));
		objButtonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout cancelLayout = new LinearLayout(context);
		cancelLayout.setPadding(res.getInteger(R.TweetOptionsDialog.cancelLayout_left),res.getInteger(R.TweetOptionsDialog.cancelLayout_top),res.getInteger(R.TweetOptionsDialog.cancelLayout_right),res.getInteger(R.TweetOptionsDialog.cancelLayout_bottom));
		cancelLayout.addView(cancelImageButton);

		objLinearLayout.setOrientation(LinearLayout.VERTICAL);
		objLinearLayout.setBackgroundColor(Color.WHITE);
		objLinearLayout.setGravity(Gravity.CENTER);
		objLinearLayout.addView(objTitleLayout);
		objLinearLayout.addView(objButtonLayout);
		objLinearLayout.addView(cancelLayout);

		// This must follow the button creation above, or the listener calls would hit null fields.
		// It must also precede show so clicks and focus work as soon as the dialog appears.
		setButtonDetails();
		setContentView(objLinearLayout);

		show();
	}

	private void setButtonDetails()
	{
		// Passing this selects the ClickListener overload on TviderImageButton, because the dialog
		// is not a View.OnClickListener. Clicks therefore arrive at onClick below.
		playImageButton.setOnClickListener(this);
		showImageButton.setOnClickListener(this);
		replyImageButton.setOnClickListener(this);
		retweetImageButton.setOnClickListener(this);
		cancelImageButton.setOnClickListener(this);

		playImageButton.setId(PLAY_BUT_ID);
		showImageButton.setId(SHOW_BUT_ID);
		replyImageButton.setId(REPLY_BUT_ID);
		retweetImageButton.setId(RETWEET_BUT_ID);
		cancelImageButton.setId(CANCEL_BUT_ID);

		// Focus links refer to View ids, so these calls must come after the setId calls above.
		playImageButton.setNextFocusRightId(replyImageButton.getId());
		showImageButton.setNextFocusRightId(replyImageButton.getId());
		replyImageButton.setNextFocusRightId(retweetImageButton.getId());
		retweetImageButton.setNextFocusRightId(cancelImageButton.getId());
		retweetImageButton.setNextFocusLeftId(replyImageButton.getId());
		replyImageButton.setNextFocusLeftId(playImageButton.getId());
		replyImageButton.setNextFocusLeftId(showImageButton.getId());
		showImageButton.setNextFocusLeftId(cancelImageButton.getId());
		playImageButton.setNextFocusLeftId(cancelImageButton.getId());
		cancelImageButton.setNextFocusLeftId(playImageButton.getId());
		cancelImageButton.setNextFocusLeftId(showImageButton.getId());
		cancelImageButton.setNextFocusRightId(retweetImageButton.getId());
	}

	/**
	 * Dispatches on the constant passed to each button's constructor, not on the View id.
	 */
	public void onClick(TviderImageButton clickedButton)
	{
		switch (clickedButton.getID())
		{
			case PLAY_BUT_ID:
				logListener.performLogging(tweetInfromation.getLogUrl());
				if (tweetInfromation.getSourceMediaType().compareTo("VIDEO")==0)
				{
					dismiss();
					Intent intent=new Intent(android.content.Intent.ACTION_VIEW);
					String Path=tweetInfromation.getFileUrl();
					Uri u=Uri.parse(Path);
					intent.setDataAndType(u, "video/*");
					context.startActivity(intent);
				}
				else
				{
					dismiss();
					Intent intent=new Intent(android.content.Intent.ACTION_VIEW);
					String Path=tweetInfromation.getFileUrl();
					Uri u=Uri.parse(Path);
					intent.setDataAndType(u, "audio/*");
					context.startActivity(intent);
				}
				break;
			// Opens the app's own image screen and passes the file URL under the extra key "FILE
			// URL", which that activity must read under the same key.
			case SHOW_BUT_ID:
				logListener.performLogging(tweetInfromation.getLogUrl());
				dismiss();
				Intent intent=new Intent(context,ImageTweetDisplayActivity.class);
				intent.putExtra("FILE URL", tweetInfromation.getFileUrl());
				context.startActivity(intent);
				break;
			// Reply does no logging. The new dialog is kept in a field and shown after this one is
			// dismissed.
			case REPLY_BUT_ID:
				dismiss();
				objReplyOptionsDialog = new ReplyOptionsDialog(context, tweetInfromation);
				objReplyOptionsDialog.displayDialog();
				break;
			// The retweet id goes to the listener before the dismiss, with no logging.
			case RETWEET_BUT_ID:
				retweetListener.performRetweet(tweetInfromation.getRetweetId());
				dismiss();
				break;
			case CANCEL_BUT_ID:
				dismiss();
				break;
		}
	}

	/**
	 * This methid used for handle the back key event in the dialog
	 * @param dialog The information of the displaying dialog
	 * @param keyCode The event generated key code
	 * @param event Event information
	 * @return Whether key event handled properly or not
	 */
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		// The key action is not checked, so both the press and the release of the back key reach
		// this dismiss.
		if (keyCode==KeyEvent.KEYCODE_BACK)
		{
			dismiss();
		}
		// Returning false leaves the event unconsumed, so the dialog's default key handling still
		// runs.
		return false;
	}
}
