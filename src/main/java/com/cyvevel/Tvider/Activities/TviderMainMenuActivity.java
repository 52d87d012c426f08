/*
 * Builds the portrait main menu in code: a header strip, a full-screen TviderMainMenuView, a
 * cycling message image and a grid of six image buttons, each of which opens another screen.
 * onCreate calls initTviderMainMenuActivity, which builds the views and then calls
 * setButtonDetails to fill buttonObjs and wire ids, the click listener and a wrap-around focus
 * ring. changeFocus can only act once that list is filled. The activity is its own ClickListener,
 * so onClick maps a button's buttonID to one of the launch methods. It is also its own
 * AnimationListener, so each end of the magnify animation swaps in the next message and starts it
 * again. buttonObjs is shared by changeFocus and onClick, and both treat its indices as button
 * ids.
 */
package com.cyvevel.Tvider.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvevel.Tvider.ImageButton.ClickListener;
import com.cyvevel.Tvider.ImageButton.TviderImageButton;
import com.cyvevel.Tvider.Utils.GridLayout;
import com.cyvevel.Tvider.Views.TviderMainMenuView;

import java.util.ArrayList;

public class TviderMainMenuActivity extends Activity implements
		Animation.AnimationListener, ClickListener {

	private TviderImageButton instaPixButton = null;
	private TviderImageButton instaVidButton = null;
	private TviderImageButton instaAudioButton = null;
	private TviderImageButton memWizButton = null;
	private TviderImageButton timelineButton = null;
	private TviderImageButton logoutButton = null;
	private GridLayout objGridLayout = null;

	private ImageView objMessageImages_1;

	/**
	 * Holds the six buttons in id order, so index i is the button whose id is i; onClick compares
	 * list indices with buttonID and depends on this order.
	 */
	private ArrayList<TviderImageButton> buttonObjs = new ArrayList<TviderImageButton>();
	private static boolean isFirstScroll = false;
	/**
	 * Each id is used three ways: as the buttonID given to the constructor, as the view id, and as
	 * the position in buttonObjs. Changing one without the others breaks onClick's highlight loop.
	 */
	private final int INSTA_PIX_BUT_ID = 0;
	private final int INSTA_VID_BUT_ID = 1;
	private final int INSTA_AUDIO_BUT_ID = 2;
	private final int MEM_WIZ_BUT_ID = 3;
	private final int TIMELINE_BUT_ID = 4;
	private final int LOGOUT_BUT_ID = 5;

	/**
	 * Index of the message currently shown, from 0 to MAX_FRAMES; onAnimationEnd advances it and
	 * wraps from MAX_FRAMES back to 0.
	 */
	private int Animation_ID = 0;
	private Animation messageScaleAnimation;
	/**
	 * Highest message index, not a count: with 3 the cycle shows four images, indices 0 through 3.
	 */
	private int MAX_FRAMES = 3;
	private Resources res = null;

	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setTitle("Tvider - Main Menu");

		initTviderMainMenuActivity();
	}

	/**
	 * Runs on every return to the screen and puts focus back on the first button; on the first
	 * start buttonObjs is already filled because onCreate ran initTviderMainMenuActivity.
	 */
	@Override
	public void onStart() {
		super.onStart();

		changeFocus();
	}

	public void initTviderMainMenuActivity() {

		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// The integer layout values below, such as header height, grid size, cell size and
		// padding, are all read through this Resources object.
		res = new Resources(getAssets(), null, null);

		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout header = new LinearLayout(this);
		header.setBackgroundResource(R.drawable.header_title);
		header.setOrientation(LinearLayout.HORIZONTAL);

		// Only the height of the shared params is set here, so the header keeps a WRAP_CONTENT
		// width.
		param.height = res.getInteger(R.TviderMainMenuActivity.param_width_header);
		mainLayout.addView(header, param);

		// Create all the Button objects to be added to the
		// App's main Layout
		instaPixButton = new TviderImageButton(this,
				R.drawable.tvider_main_menu_instapix,
				R.drawable.tvider_main_menu_instapix_down, false,
				INSTA_PIX_BUT_ID, null,false);

		instaVidButton = new TviderImageButton(this,
				R.drawable.tvider_main_menu_instavid,
				R.drawable.tvider_main_menu_instavid_down, false,
				INSTA_VID_BUT_ID, null,false);

		instaAudioButton = new TviderImageButton(this,
				R.drawable.tvider_main_menu_insta_audio,
				R.drawable.tvider_main_menu_insta_audio_down, false,
				INSTA_AUDIO_BUT_ID, null,false);

		memWizButton = new TviderImageButton(this,
				R.drawable.tvider_main_menu_mem_wiz,
				R.drawable.tvider_main_menu_mem_wiz_down, false, MEM_WIZ_BUT_ID,
				null,false);

		timelineButton = new TviderImageButton(this,
				R.drawable.tvider_main_menu_timeline,
				R.drawable.tvider_main_menu_timeline_down, false,
				TIMELINE_BUT_ID, null,false);

		logoutButton = new TviderImageButton(this,
				R.drawable.tvider_main_menu_logout,
				R.drawable.tvider_main_menu_logout_down, false, LOGOUT_BUT_ID,
				null,false);

		// Rows, columns, cell size and padding all come from integer resources, so the button
		// grid's geometry is changed there rather than in this method.
		objGridLayout = new GridLayout(this,
				res.getInteger(R.TviderMainMenuActivity.gridLayout_rows), res.getInteger(R.TviderMainMenuActivity.gridLayout_columns));

		objGridLayout.setCellWidth(res.getInteger(R.TviderMainMenuActivity.gridLayout_cell_width));
		objGridLayout.setCellHeight(res.getInteger(R.TviderMainMenuActivity.gridLayout_cell_height));
		objGridLayout.setLeftPadding(res.getInteger(R.TviderMainMenuActivity.gridLayout_left));
		objGridLayout.setTopPadding(res.getInteger(R.TviderMainMenuActivity.gridLayout_top));

		objGridLayout.addView(instaPixButton);
		objGridLayout.addView(instaVidButton);
		objGridLayout.addView(instaAudioButton);
		objGridLayout.addView(memWizButton);
		objGridLayout.addView(timelineButton);
		objGridLayout.addView(logoutButton);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		RelativeLayout objRelativeLayout = new RelativeLayout(this);
		TviderMainMenuView objTviderMainMenuView = new TviderMainMenuView(this);
		objTviderMainMenuView.setFocusable(false);
		
		objGridLayout.setFocusable(true);

		objMessageImages_1 = new ImageView(this);

		// Inserting the image at index 1 pushes the grid to index 2, so the children end up as
		// menu view, message image, grid, and the grid is drawn over the message.
		objRelativeLayout.addView(objTviderMainMenuView, 0);
		objRelativeLayout.addView(objGridLayout, 1);
		objRelativeLayout.addView(objMessageImages_1, 1);

		mainLayout.addView(objRelativeLayout);

		objGridLayout.postInvalidate();
		
		setContentView(mainLayout);

		// setButtonDetails has to run before changeFocus, because until it fills buttonObjs the
		// focus loop has nothing to visit.
		setButtonDetails();
		
		changeFocus();

		AnimationSetup();
	}

	/**
	 * Shows the first message (index 0) and starts the magnify animation with this activity as
	 * listener, which begins the cycle continued in onAnimationEnd.
	 */
	private void AnimationSetup() {

		objMessageImages_1.setImageResource(R.drawable.tvidermainmenu_msg01);
		messageScaleAnimation = AnimationUtils.loadAnimation(this,
				R.anim.magnify);
		messageScaleAnimation.setAnimationListener(this);
		objMessageImages_1.startAnimation(messageScaleAnimation);
	}

	private void setButtonDetails() {

		buttonObjs.add(instaPixButton);
		buttonObjs.add(instaVidButton);
		buttonObjs.add(instaAudioButton);
		buttonObjs.add(memWizButton);
		buttonObjs.add(timelineButton);
		buttonObjs.add(logoutButton);

		instaPixButton.setId(INSTA_PIX_BUT_ID);
		instaVidButton.setId(INSTA_VID_BUT_ID);
		instaAudioButton.setId(INSTA_AUDIO_BUT_ID);
		memWizButton.setId(MEM_WIZ_BUT_ID);
		timelineButton.setId(TIMELINE_BUT_ID);
		logoutButton.setId(LOGOUT_BUT_ID);

		instaPixButton.setOnClickListener(this);
		instaVidButton.setOnClickListener(this);
		instaAudioButton.setOnClickListener(this);
		memWizButton.setOnClickListener(this);
		timelineButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);

		// The right and left links form a ring over the six ids in list order and wrap at both
		// ends. For example, right from logout goes to instaPix, and left from instaPix goes to
		// logout.
		instaPixButton.setNextFocusRightId(instaVidButton.getId());
		instaVidButton.setNextFocusRightId(instaAudioButton.getId());
		instaAudioButton.setNextFocusRightId(memWizButton.getId());
		memWizButton.setNextFocusRightId(timelineButton.getId());
		timelineButton.setNextFocusRightId(logoutButton.getId());
		logoutButton.setNextFocusRightId(instaPixButton.getId());

		logoutButton.setNextFocusLeftId(timelineButton.getId());
		timelineButton.setNextFocusLeftId(memWizButton.getId());
		memWizButton.setNextFocusLeftId(instaAudioButton.getId());
		instaAudioButton.setNextFocusLeftId(instaVidButton.getId());
		instaVidButton.setNextFocusLeftId(instaPixButton.getId());
		instaPixButton.setNextFocusLeftId(logoutButton.getId());

		instaPixButton.setFocusableInTouchMode(true);

	}

	/**
	 * Gives focus to the first button and clears the onFocusChange flag on the other five,
	 * repainting each; index 0's flag is left as it is. Called from init, onStart and every touch
	 * the activity receives. With an empty list it does nothing.
	 */
	public void changeFocus() {

		for (int i = 0; i < buttonObjs.size(); i++) {
			if (i == 0) {
				buttonObjs.get(i).requestFocusFromTouch();
				buttonObjs.get(i).setFocusable(true);
				buttonObjs.get(i).setFocusableInTouchMode(true);
			} else {
				buttonObjs.get(i).onFocusChange = false;
				buttonObjs.get(i).postInvalidate();
			}
		}

	}

	/**
	 * Finishes on Back; every key, Back included, returns false, so the event is reported as not
	 * handled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			this.finish();
		}
		return false;
	}

	/**
	 * Touches that reach the activity, not consumed by a child view, reset focus to the first
	 * button; returning false marks the touch as unhandled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		changeFocus();
		return false;
	}

	/**
	 * Resets the static reply fields on TweetHandlerActivity before launching the camera,
	 * replacing whatever values an earlier screen left in them.
	 */
	public void cameraCall() {
		Intent mainIntent = new Intent(this, CameraActivity.class);

		TweetHandlerActivity.replyToStatusId = "0";
		TweetHandlerActivity.replyToUser = "";

		startActivity(mainIntent);
	}

	public void timelineCall() {
		Intent mainIntent = new Intent(this, TimelineActivity.class);
		startActivity(mainIntent);
	}

	private void audioRecording() {
		Intent mainIntent = new Intent(this, AudioRecorderActivity.class);
		startActivity(mainIntent);
	}

	/**
	 * Removes every entry from the private preferences file and writes it synchronously with
	 * commit before opening the login screen. This menu is then finished, so Back from login does
	 * not return here.
	 */
	public void logoutCall() {

		SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.clear();
		editor.commit();

		Intent mainIntent = new Intent(this, LogInActivity.class);
		startActivity(mainIntent);

		this.finish();
	}

	public void camCorderCall() {
		Intent mainIntent = new Intent(this, CamCorderActivity.class);
		startActivity(mainIntent);
	}

	public void memWizCall() {
		Intent mainIntent = new Intent(this, MemoryWizardActivity.class);
		startActivity(mainIntent);
	}

	public void onAnimationStart(Animation animation) {
	}

	/**
	 * Clears and resets the finished animation, pauses 500 ms, then advances the message index and
	 * restarts the same animation on the new image. That restart calls this method again when it
	 * ends, so the messages loop without end. Example: index 3 shows msg04; at its end the index
	 * wraps to 0 and msg01 plays next.
	 */
	public void onAnimationEnd(Animation animation) {
		objMessageImages_1.clearAnimation();
		messageScaleAnimation.reset();
		try {
			Thread.sleep(500);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		// An index above 3 would reach the default case, which starts no animation and so ends the
		// cycle; MAX_FRAMES and the cases have to change together.
		if (Animation_ID == MAX_FRAMES) {
			Animation_ID = 0;
		} else {
			Animation_ID++;
		}

		switch (Animation_ID) {
		case 0:
			objMessageImages_1
					.setImageResource(R.drawable.tvidermainmenu_msg01);
			objMessageImages_1.startAnimation(messageScaleAnimation);
			break;
		case 1:
			objMessageImages_1
					.setImageResource(R.drawable.tvidermainmenu_msg02);
			objMessageImages_1.startAnimation(messageScaleAnimation);
			break;
		case 2:
			objMessageImages_1
					.setImageResource(R.drawable.tvidermainmenu_msg03);
			objMessageImages_1.startAnimation(messageScaleAnimation);
			break;
		case 3:
			objMessageImages_1
					.setImageResource(R.drawable.tvidermainmenu_msg04);
			objMessageImages_1.startAnimation(messageScaleAnimation);
			break;
		default:
			break;
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * First clears the highlight flag on all buttons and sets it only on the one whose list index
	 * equals the clicked buttonID, then launches the screen mapped to that id.
	 */
	public void onClick(TviderImageButton clickedButton) {

		for (int i = 0; i < buttonObjs.size(); i++) {
			buttonObjs.get(i).onFocusChange = false;
			buttonObjs.get(i).postInvalidate();
			if (i == clickedButton.buttonID) {
				buttonObjs.get(i).onFocusChange = true;
				buttonObjs.get(i).postInvalidate();
				buttonObjs.get(i).requestFocusFromTouch();
			}
		}

		// An id outside 0 to 5 matches no case and launches nothing.
		switch (clickedButton.buttonID) {
		case INSTA_PIX_BUT_ID:
			cameraCall();
			break;
		case INSTA_VID_BUT_ID:
			camCorderCall();
			break;
		case INSTA_AUDIO_BUT_ID:
			audioRecording();
			break;
		case MEM_WIZ_BUT_ID:
			memWizCall();
			break;
		case TIMELINE_BUT_ID:
			timelineCall();
			break;
		case LOGOUT_BUT_ID:
			logoutCall();
			break;
		}
	}
}
