/*
 * Builds a portrait screen with a header (back button and title) and three stacked image buttons
 * drawn over a MemoryWizardView, then hands a chosen image, video or audio item to
 * TweetHandlerActivity. The activity is its own ClickListener: onClick maps each button's buttonID
 * either to finish or to startActivityForResult with request code 1, 2 or 3, and onActivityResult
 * switches on those same codes. Image and video results pass their Uri through the static
 * TweetHandlerActivity.fileUri. For audio, SongPickerActivity writes the static audioPath before
 * returning. Each successful result starts TweetHandlerActivity with a "MIME TYPE" extra and
 * closes this screen.
 */
package com.cyvevel.Tvider.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvevel.Tvider.ImageButton.ClickListener;
import com.cyvevel.Tvider.ImageButton.TviderImageButton;
import com.cyvevel.Tvider.Views.MemoryWizardView;

public class MemoryWizardActivity extends Activity implements ClickListener
{
	TviderImageButton select_picture = null;
	TviderImageButton select_video   = null;
	TviderImageButton select_audio   = null;
	TviderImageButton backImageButton   = null;
	
	/**
	 * These ids are handed to the button constructors and matched in onClick's switch, so each
	 * must stay distinct; two buttons sharing an id would run the same case.
	 */
	private final int BACK_BUT_ID = 3;
	private final int SEL_IMAGE_BUT_ID = 0;
	private final int SEL_VIDEO_BUT_ID = 1;
	private final int SEL_AUDIO_BUT_ID = 2;
	private Resources res = null;
	
	/**
	 * Written by SongPickerActivity when a song row is tapped, and read in onActivityResult for
	 * request code 3; being static, it keeps the last pick across instances of this activity.
	 */
	public static String audioPath;
			
	public void onCreate(Bundle savedInstance) 
	{
		super.onCreate(savedInstance);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestWindowFeature has to run before setContentView, which initMemoryWizardActivity
		// calls, so the init call must stay after these two lines.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		
		initMemoryWizardActivity();
	}
	
	
	
	public void initMemoryWizardActivity()
	{
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The integer padding, size and width values used below are all read through this
		// Resources object.
		res = new Resources(getAssets(),null,null);
		
		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout header = new LinearLayout(this);
		header.setBackgroundResource(R.drawable.header);
		header.setOrientation(LinearLayout.HORIZONTAL);
		
		//Create the button used to close this screen.
		backImageButton = new TviderImageButton(this,R.drawable.button_back,R.drawable.button_back_hover,
				   								false,BACK_BUT_ID,null,false);
		
		//Create the title text view and align it to middle
		TextView titleText = new TextView(this);
		titleText.setText("Memory Wizard");
		titleText.setTextColor(Color.WHITE);
		titleText.setTextSize(res.getInteger(R.General.HEADER_TITLE_SIZE));
		titleText.setPadding(res.getInteger(R.MemoryWizardActivity.titleText_left),
				res.getInteger(R.MemoryWizardActivity.titleText_top),
				res.getInteger(R.MemoryWizardActivity.titleText_right),
				res.getInteger(R.MemoryWizardActivity.titleText_bottom));
		titleText.setWidth(res.getInteger(R.MemoryWizardActivity.titleText_width));
		titleText.setGravity(Gravity.CENTER_HORIZONTAL);
				
		header.setPadding(res.getInteger(R.MemoryWizardActivity.header_left),
				res.getInteger(R.MemoryWizardActivity.header_top),
				res.getInteger(R.MemoryWizardActivity.header_right),
				res.getInteger(R.MemoryWizardActivity.header_bottom));
		
		//Build the header
		header.addView(backImageButton);
		header.addView(titleText);	
				
		// The header row's height comes from the param_width_header value, while its width stays
		// WRAP_CONTENT.
		param.height = res.getInteger(R.MemoryWizardActivity.param_width_header);
		
		mainLayout.addView(header, param );
		
		//Create the buttons of the memory wizard
		select_picture = new TviderImageButton(this,R.drawable.memwiz_picture,R.drawable.memwiz_picture_sel,
				false,SEL_IMAGE_BUT_ID,null,false);
		select_video   = new TviderImageButton(this,R.drawable.memwiz_video,R.drawable.memwiz_video_sel,
				false,SEL_VIDEO_BUT_ID,null,false);
		select_audio   = new TviderImageButton(this,R.drawable.memwiz_audio,R.drawable.memwiz_audio_sel,
				false,SEL_AUDIO_BUT_ID,null,false);
		
		//Create the button layout and add buttons to it.
		LinearLayout objButtonLayout = new LinearLayout(this);
		objButtonLayout.setPadding(res.getInteger(R.MemoryWizardActivity.buttonLayout_left),
								   res.getInteger(R.MemoryWizardActivity.buttonLayout_top),
								   res.getInteger(R.MemoryWizardActivity.buttonLayout_right),
								   res.getInteger(R.MemoryWizardActivity.buttonLayout_bottom));
		objButtonLayout.setOrientation(LinearLayout.VERTICAL);
		objButtonLayout.addView(select_picture);
		objButtonLayout.addView(select_video);
		objButtonLayout.addView(select_audio);
		
		//Attach related listeners to the buttons
		backImageButton.setOnClickListener(this);
		select_picture .setOnClickListener(this);
		select_video   .setOnClickListener(this);
		select_audio   .setOnClickListener(this);
		
		RelativeLayout objRelativeLayout = new RelativeLayout(this);
		
		//Create the memory wizard view and its relative layout
		MemoryWizardView objMemoryWizardView = new MemoryWizardView(this);
		
		// The view at index 0 is drawn first, so the button layout added at index 1 sits on top of
		// the MemoryWizardView.
		objRelativeLayout.addView(objMemoryWizardView,0);
		objRelativeLayout.addView(objButtonLayout,1);
		
		mainLayout.addView(objRelativeLayout);
			
		//Build the activity
		setContentView(mainLayout);
	}

	//Override ClickListener
	public void onClick(TviderImageButton clickedButton)
	{
		// Each case's request code must match a case in onActivityResult: 1 image, 2 video, 3
		// audio.
		switch(clickedButton.buttonID)
		{
			case BACK_BUT_ID:
			{
				finish();
				break;
			}
			case SEL_IMAGE_BUT_ID:
			{
				Intent mainIntent = new Intent(Intent.ACTION_PICK);
				mainIntent.setType("image/*");
				startActivityForResult(mainIntent, 1);
								
				break;
			}
			case SEL_VIDEO_BUT_ID:
			{
				Intent mainIntent = new Intent(Intent.ACTION_PICK);
				mainIntent.setType("video/*");
				startActivityForResult(mainIntent, 2);
				
				break;
			}
			case SEL_AUDIO_BUT_ID:
			{
				// The song picker returns no data in its intent; it sets audioPath and RESULT_OK
				// instead.
				Intent mainIntent = new Intent(this,SongPickerActivity.class);
				startActivityForResult(mainIntent, 3);
				break;
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{   
		super.onActivityResult(requestCode, resultCode, intent);
	    // A cancelled pick, or any result other than RESULT_OK, leaves this screen open and does
	    // nothing.
	    if (resultCode == RESULT_OK) 
	    {    
	        switch (requestCode) 
	        {
	        	case 1: //Image
	        	{
	        		Uri photoUri = intent.getData(); 
	 			    // The Uri travels through a static field rather than the intent; the intent
	 			    // carries only the MIME TYPE extra.
	 			    TweetHandlerActivity.fileUri=photoUri;
	 			    Intent mainIntent = new Intent(this,TweetHandlerActivity.class);
	 			    mainIntent.putExtra("MIME TYPE", "image/*");
	 			    startActivity(mainIntent);
	 			    // Finishing after startActivity removes the wizard, so Back from
	 			    // TweetHandlerActivity does not come back here.
	 			    finish();       
	        		break;
	        	}
	 	        case 2: //Video
		        {
	 	        	Uri videoUri = intent.getData();
	 	        	TweetHandlerActivity.fileUri = videoUri;
	 	        	Intent mainIntent = new Intent(this,TweetHandlerActivity.class);
	 			    mainIntent.putExtra("MIME TYPE", "video/*");
	 			    startActivity(mainIntent);
	 			    finish();
		        	break;
		        }
	 	        case 3: //Audio 
		        {
	 	        	// The returned intent is not read in this case, because SongPickerActivity
	 	        	// calls setResult without an Intent; the path comes from the static field it
	 	        	// set.
	 	        	TweetHandlerActivity.audioPath = audioPath;
	 	        	Intent mainIntent = new Intent(this,TweetHandlerActivity.class);
	 			    mainIntent.putExtra("MIME TYPE", "audio/*");
	 			    startActivity(mainIntent);
	 			    finish();
		        	break;
		        }
	        }
	    }
	}
}
