package com.cyvevel.Tvider.Activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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

public class ImagePreviewActivity extends Activity implements ClickListener,
        OnDismissListener {
    private TviderImageButton backImageButton = null;
    private TviderImageButton retakeImageButton = null;
    private TviderImageButton tweetImageButton = null;

    /**
     * Created once and reused for every back request; this activity is registered as its dismiss
     * listener.
     */
    private MessageForDismissal objMessageForDismissal;

    /**
     * Each value is passed both as the button's buttonID, which onClick switches on, and as its
     * view ID through setId, which the focus links use.
     */
    private final int BACK_BUT_ID = 0, RETAKE_BUT_ID = 1, TWEET_BUT_ID = 2;

    private Resources res = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // requestWindowFeature has to run before setContentView, which is called inside
        // initImagePreviewActivity.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        initImagePreviewActivity();
    }

    public void initImagePreviewActivity() {
        objMessageForDismissal = new MessageForDismissal(this);
        objMessageForDismissal.setOnDismissListener(this);

        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        res = new Resources(getAssets(), null, null);

        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(this);
        header.setBackgroundResource(R.drawable.header);
        header.setOrientation(LinearLayout.HORIZONTAL);

        backImageButton = new TviderImageButton(this, R.drawable.button_back,
                R.drawable.button_back_hover, false, BACK_BUT_ID, null, false);

        retakeImageButton = new TviderImageButton(this,
                R.drawable.button_retake, R.drawable.button_retake_hover,
                false, RETAKE_BUT_ID, null, false);

        TextView titleText = new TextView(this);
        titleText.setText("Image Preview");
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(res.getInteger(R.General.HEADER_TITLE_SIZE));
        titleText.setPadding(res
                .getInteger(R.ImagePreviewActivity.titleText_left),
                res.getInteger(R.ImagePreviewActivity.titleText_top),
                res.getInteger(R.ImagePreviewActivity.titleText_right),
                res.getInteger(R.ImagePreviewActivity.titleText_bottom));
        titleText
                .setWidth(res.getInteger(R.ImagePreviewActivity.titleText_width));
        titleText.setGravity(Gravity.CENTER);

        header.setPadding(res.getInteger(R.ImagePreviewActivity.header_left),
                res.getInteger(R.ImagePreviewActivity.header_top),
                res.getInteger(R.ImagePreviewActivity.header_right),
                res.getInteger(R.ImagePreviewActivity.header_bottom));
        header.addView(backImageButton);
        header.addView(titleText);
        header.addView(retakeImageButton);
        param.height = res
                .getInteger(R.ImagePreviewActivity.param_height_header);
        param.width = res.getInteger(R.ImagePreviewActivity.param_width_header);

        mainLayout.addView(header, param);

        RelativeLayout objRelativeLayout = new RelativeLayout(this);

        // image
        ImageView objImageView = new ImageView(this);
        // decodeFile returns null when the file is missing or cannot be decoded, and the ImageView
        // then shows nothing.
        Bitmap capturedImage = BitmapFactory.decodeFile(Environment
                .getExternalStorageDirectory() + "/Tvider/imagePublish.jpg");
        objImageView.setImageBitmap(capturedImage);
        
        objImageView.setPadding(res.getInteger
                (R.ImagePreviewActivity.imageView_left), 
                res.getInteger(R.ImagePreviewActivity.imageView_top),
                res.getInteger(R.ImagePreviewActivity.imageView_right), 
                res.getInteger(R.ImagePreviewActivity.imageView_bottom));
        
        objRelativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        // The RelativeLayout has no layout rules for its children. The tweet button, added after
        // the image, is drawn above it where the two overlap.
        objRelativeLayout.addView(objImageView, 0);

        LinearLayout objTweetButton = new LinearLayout(this);

        tweetImageButton = new TviderImageButton(this, R.drawable.button_tweet,
        R.drawable.button_tweet_hover, false, TWEET_BUT_ID, null, false);
        objTweetButton.addView(tweetImageButton);
        
	    objTweetButton.setPadding(res.getInteger
	            (R.ImagePreviewActivity.tweetButton_left),
	            res.getInteger(R.ImagePreviewActivity.tweetButton_top), 
	            res.getInteger(R.ImagePreviewActivity.tweetButton_right),
	            res.getInteger(R.ImagePreviewActivity.tweetButton_bottom));
	    
	    objRelativeLayout.addView(objTweetButton, 1);
	    mainLayout.addView(objRelativeLayout);

	    setContentView(mainLayout);

	    // The IDs and listeners are set once all three buttons exist.
	    setButtonDetails();
	}

	@Override
	public void onStart() {
	    super.onStart();

    }

    private void setButtonDetails() {
        // Each view ID equals the button's buttonID, so the focus links below can use getId.
        backImageButton.setId(BACK_BUT_ID);
        retakeImageButton.setId(RETAKE_BUT_ID);
        tweetImageButton.setId(TWEET_BUT_ID);

        backImageButton.setOnClickListener(this);
        retakeImageButton.setOnClickListener(this);
        tweetImageButton.setOnClickListener(this);

        // Moving right goes back to retake to tweet, and from tweet back to retake. Moving left
        // goes retake to back, back to tweet and tweet to back.
        backImageButton.setNextFocusRightId(retakeImageButton.getId()); // back
        retakeImageButton.setNextFocusRightId(tweetImageButton.getId()); // retake

        tweetImageButton.setNextFocusRightId(retakeImageButton.getId()); // tweet

        retakeImageButton.setNextFocusLeftId(backImageButton.getId()); // retake

        backImageButton.setNextFocusLeftId(tweetImageButton.getId()); // back

        tweetImageButton.setNextFocusLeftId(backImageButton.getId()); // tweet

    }

    @Override
    public void onClick(TviderImageButton clickedButton) {
        switch (clickedButton.buttonID) {
        case BACK_BUT_ID:
            // The same code has been used to display the objMessageForDismissal
            // when Back button is pressed.
            objMessageForDismissal
                    .setDialogTitle("Discarding Tweet");
            objMessageForDismissal
                    .setMessage(" Are you sure you want to discard this Tweet ? ");
            objMessageForDismissal.displayDialog();

            break;
        case RETAKE_BUT_ID:
            // Retake opens a fresh camera screen, whose setup clears imagePicked so that a new
            // capture is allowed.
            Intent maintIntent = new Intent(this, CameraActivity.class);
            startActivity(maintIntent);
            finish();
            break;
        case TWEET_BUT_ID:
            Intent imageHandler = new Intent(this, TweetHandlerActivity.class);
            // The MIME type travels under the extra key "MIME TYPE".
            imageHandler.putExtra("MIME TYPE", "image/*");
            startActivity(imageHandler);
            finish();
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the same confirmation dialog and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            objMessageForDismissal
                    .setDialogTitle("Discarding Tweet");
            objMessageForDismissal
                    .setMessage(" Are you sure you want to discard this Tweet ? ");
            objMessageForDismissal.displayDialog();
        }
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The screen closes only when MessageForDismissal.dismissMedia is true. The static flag is
        // cleared first so that it does not carry over to a later dialog.
        if (MessageForDismissal.dismissMedia) {
            MessageForDismissal.dismissMedia = false;
            finish();
        }

    }
}
