/*
 * Shows a landscape preview screen for a recorded video, with back and retake buttons in a header
 * and tweet and play buttons over a background image. onCreate builds the layout through
 * initVideoPreviewActivity, and setButtonDetails then gives each button its id, this activity as
 * click listener, and its focus links. onClick routes by id: retake and tweet open another
 * activity and close this one, play hands a fixed file on external storage to a video viewer, and
 * back shows a confirmation dialog. Closing the dialog calls onDismiss, which finishes the screen
 * only when MessageForDismissal's static dismissMedia flag is set.
 */
package com.cyvevel.Tvider.Activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvevel.Tvider.Dialogs.MessageForDismissal;
import com.cyvevel.Tvider.ImageButton.ClickListener;
import com.cyvevel.Tvider.ImageButton.TviderImageButton;

import java.io.File;

public class VideoPreviewActivity extends Activity implements ClickListener,
		DialogInterface.OnDismissListener {

	/**
	 * Created once per activity and reused by both the back button and the Back key; onDismiss is
	 * registered on it so every close of the dialog is seen here.
	 */
	private MessageForDismissal objMessageForDismissal;

	private TviderImageButton backImageButton = null;
	private TviderImageButton retakeImageButton = null;
	private TviderImageButton tweetImageButton = null;
	private TviderImageButton playImageButton = null;

	/**
	 * These values serve both as constructor ids and as view ids, and onClick switches on getID(),
	 * so each must stay unique.
	 */
	private final int BACK_BUT_ID = 0;
	private final int RETAKE_BUT_ID = 1;
	private final int TWEET_BUT_ID = 2;
	private final int PLAY_BUT_ID = 3;

	private Resources res = null;

	public void onCreate(Bundle savedInstance) {

		super.onCreate(savedInstance);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setTitle("Video Preview");

		this.initVideoPreviewActivity();
	}

	private void initVideoPreviewActivity() {

		objMessageForDismissal = new MessageForDismissal(this);
		objMessageForDismissal.setOnDismissListener(this);

		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// Supplies the integer sizes and padding used for the header, title, image and button
		// panel.
		res = new Resources(getAssets(), null, null);

		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout header = new LinearLayout(this);
		header.setBackgroundResource(R.drawable.header);
		header.setOrientation(LinearLayout.HORIZONTAL);

		// Create all the Button objects to be added to the
		// App's main Layout
		backImageButton = new TviderImageButton(this, R.drawable.button_back,
				R.drawable.button_back_hover, false, BACK_BUT_ID, null,false);

		retakeImageButton = new TviderImageButton(this,
				R.drawable.button_retake, R.drawable.button_retake_hover,
				false, RETAKE_BUT_ID, null,false);

		TextView titleText = new TextView(this);
		titleText.setText("Video Preview");
		titleText.setTextColor(Color.WHITE);
		titleText.setTextSize(res.getInteger(R.General.HEADER_TITLE_SIZE));
		titleText.setPadding(res.getInteger(R.VideoPreviewActivity.titleText_left),
				res.getInteger(R.VideoPreviewActivity.titleText_top),
				res.getInteger(R.VideoPreviewActivity.titleText_right), 
				res.getInteger(R.VideoPreviewActivity.titleText_bottom));
		titleText.setWidth(res.getInteger(R.VideoPreviewActivity.titleText_width));
		titleText.setGravity(Gravity.CENTER);

		header.setPadding(res.getInteger(R.VideoPreviewActivity.header_left), 
				res.getInteger(R.VideoPreviewActivity.header_top), 
				res.getInteger(R.VideoPreviewActivity.header_right), 
				res.getInteger(R.VideoPreviewActivity.header_bottom));
		
		header.addView(backImageButton);
		header.addView(titleText);
		header.addView(retakeImageButton);

		// The header gets a fixed width and height from resources instead of the WRAP_CONTENT the
		// params start with.
		param.height = res.getInteger(R.VideoPreviewActivity.param_height_header);
		param.width = res.getInteger(R.VideoPreviewActivity.param_width_header);

		mainLayout.addView(header, param);

		RelativeLayout objRelativeLayout = new RelativeLayout(this);
		ImageView objImageView = new ImageView(this);
		objImageView.setImageResource(R.drawable.preview_video_bg);
		
		objImageView.setPadding(
				res.getInteger(R.VideoPreviewActivity.imageView_left), 
				res.getInteger(R.VideoPreviewActivity.imageView_top),
				res.getInteger(R.VideoPreviewActivity.imageView_right), 
				res.getInteger(R.VideoPreviewActivity.imageView_bottom));
		objRelativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		// The background image sits at index 0 and the button panel is added at index 1, so the
		// panel is drawn over the image.
		objRelativeLayout.addView(objImageView, 0);

		LinearLayout objButtonPanel = new LinearLayout(this);

		tweetImageButton = new TviderImageButton(this, R.drawable.button_tweet,
				R.drawable.button_tweet_hover, false, TWEET_BUT_ID, null,false);
		playImageButton = new TviderImageButton(this,
				R.drawable.button_video_play,
				R.drawable.button_video_play_hover, false, PLAY_BUT_ID, null,false);

		objButtonPanel.addView(tweetImageButton);
		objButtonPanel.addView(playImageButton);
		objButtonPanel.setPadding(
				res.getInteger(R.VideoPreviewActivity.buttonPanel_left), 
				res.getInteger(R.VideoPreviewActivity.buttonPanel_top),
				res.getInteger(R.VideoPreviewActivity.buttonPanel_right),
				res.getInteger(R.VideoPreviewActivity.buttonPanel_bottom));

		objRelativeLayout.addView(objButtonPanel, 1);
		mainLayout.addView(objRelativeLayout);

		setContentView(mainLayout);

		setButtonDetails();
	}

	private void setButtonDetails() {

		backImageButton.setId(BACK_BUT_ID);
		retakeImageButton.setId(RETAKE_BUT_ID);
		tweetImageButton.setId(TWEET_BUT_ID);
		playImageButton.setId(PLAY_BUT_ID);

		backImageButton.setOnClickListener(this);
		retakeImageButton.setOnClickListener(this);
		tweetImageButton.setOnClickListener(this);
		playImageButton.setOnClickListener(this);

		// Back and retake are linked in the header and tweet and play in the panel. Right from
		// retake jumps to play and left from back jumps to tweet, which connects the two rows.
		backImageButton.setNextFocusRightId(retakeImageButton.getId());
		retakeImageButton.setNextFocusRightId(playImageButton.getId());
		playImageButton.setNextFocusRightId(retakeImageButton.getId());

		retakeImageButton.setNextFocusLeftId(backImageButton.getId());
		backImageButton.setNextFocusLeftId(tweetImageButton.getId());
		tweetImageButton.setNextFocusLeftId(backImageButton.getId());

		tweetImageButton.setNextFocusRightId(playImageButton.getId());
		playImageButton.setNextFocusLeftId(tweetImageButton.getId());
	}

	public void onClick(TviderImageButton button) {
		Intent maintIntent;
		File inputFile;

		switch (button.getID()) {
		case BACK_BUT_ID:
			// Back asks first instead of closing; leaving the screen happens in onDismiss.
			objMessageForDismissal.setDialogTitle("Discarding Tweet");
			objMessageForDismissal
					.setMessage(" Are you sure you want to discard this Tweet ? ");

			objMessageForDismissal.displayDialog();

			break;

		case RETAKE_BUT_ID:
			// Retake opens the recorder again and finishes this screen, so Back from the recorder
			// does not come back to the old preview.
			maintIntent = new Intent(this, CamCorderActivity.class);
			startActivity(maintIntent);
			finish();
			break;

		case TWEET_BUT_ID:
			// Passes the media type under the key "MIME TYPE", and the receiving activity has to
			// use that exact key to read it.
			maintIntent = new Intent(this, TweetHandlerActivity.class);
			maintIntent.putExtra("MIME TYPE", "video/*");
			startActivity(maintIntent);
			finish();
			break;
		case PLAY_BUT_ID:

			// Play builds the path from the external storage root plus /Tvider/videoPublish.mp4
			// and asks the system for an activity that views video for that file URI. This screen
			// stays open underneath.
			Intent intent = new Intent(Intent.ACTION_VIEW);

			String strPath = new StringBuilder(Environment
					.getExternalStorageDirectory().getAbsolutePath())
					.append("/Tvider/videoPublish.mp4").toString();

			inputFile = new File(strPath);
			intent.setDataAndType(Uri.fromFile(inputFile), "video/*");
			startActivity(intent);

			break;
		}
	}

	/**
	 * The Back key shows the same discard dialog as the back button; returning false leaves the
	 * event unhandled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			objMessageForDismissal.setDialogTitle("Discarding Tweet");
			objMessageForDismissal
					.setMessage(" Are you sure you want to discard this Tweet ? ");

			objMessageForDismissal.displayDialog();

		}
		return false;
	}

	/**
	 * Runs whenever the dialog closes. It finishes only when dismissMedia is true, and it sets the
	 * flag back to false before finishing, so a value left from this dialog cannot make a later
	 * dismissal close the screen.
	 */
	public void onDismiss(DialogInterface dialog) {

		if (MessageForDismissal.dismissMedia) {
			MessageForDismissal.dismissMedia = false;
			finish();
		}

	}
}
