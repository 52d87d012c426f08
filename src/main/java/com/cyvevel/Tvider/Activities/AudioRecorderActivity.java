package com.cyvevel.Tvider.Activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvevel.Tvider.Dialogs.MessageForDismissal;
import com.cyvevel.Tvider.ImageButton.ClickListener;
import com.cyvevel.Tvider.ImageButton.TviderImageButton;
import com.cyvevel.Tvider.Utils.GridLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class AudioRecorderActivity extends Activity  implements Runnable, ClickListener, OnDismissListener
{   
	private MediaRecorder recorder = null;
	public String path = null;
	private Thread runner;
	private boolean toastDisplayed = false;
	private boolean stopIt         = true;
	private boolean stopProgress   = false;
	private ProgressBar objProgressBar;
	
	// Flag for displaying the dialog box
	private boolean _isRecordingStarted = false;
	
	// ArrayList which stores the reference to the button objects.
	private ArrayList <TviderImageButton> buttonObjs=new ArrayList <TviderImageButton>();

	// Object declarations.
	private TviderImageButton record_stopButton = null;   // Play And Record button
	private TviderImageButton tweetButton       = null; // Tweet button
	private TviderImageButton play_tweetButton  = null;   // Play Tweet button
	private TviderImageButton backImageButton   = null;   // Back Buttton
	
	private MessageForDismissal objMessageForDismissal;   // Custom Dialog Object
	private GridLayout objGridLayout = null;              // Grid Layout for our buttons
	private final int BACK_BUT_ID  = 0;                   // Back Button ID 
	private final int START_STOP_BUT_ID = 1;							// Start Stop Tweet Button ID
	private final int TWEET_BUT_ID = 2;                   // Tweet Button ID
	private final int PLAY_BUT_ID  = 3;
	private TextView staticText    = null;                // Static TextView 
	private TextView dynamicText   = null;                // Dynamic TextView 
	private Resources res 		   = null;
	
	protected void onCreate(Bundle savedInstance)
 	{		
 		super.onCreate(savedInstance);
 		//disabling the Orientation
 		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
 		//removing the Title Bar
 		requestWindowFeature(Window.FEATURE_NO_TITLE);
 		// requestWindowFeature must run before setContentView, which happens inside
 		// initAudioRecorderActivity.
 		initAudioRecorderActivity();  
 	}

	
	protected void onPause()
    {
         super.onPause();
         // When the storage check failed, recorder was created but never prepared or started. So
         // the screen is closed without going through stop().
         if(toastDisplayed)
        	 finish();
         else
        	 stop();
         
    }
	
	
	protected void onResume()
    {
         super.onResume();
         // Coming back from the player started by the PLAY branch, this re-applies the focus
         // highlight that onClick set on the play button.
         if( play_tweetButton.onClick ){
        	 play_tweetButton.onFocusChange = true;
        	 play_tweetButton.postInvalidate();
         }
    }
	
	
	// Method which initializes the Audio Recorder Activity's elements.
	public void initAudioRecorderActivity() {
		
		// All sizes and paddings below are read as integers from this Resources object.
		res = new Resources (getAssets(), null, null);
 		
		// Layout used for Audio Recorder Screen
		LinearLayout mainLayout;
		
		// Layout param reused for the header and the progress bar
 		ViewGroup.LayoutParams  param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
 		
 		// Creating main Layout
 		mainLayout = new LinearLayout(this);
 		mainLayout.setOrientation(LinearLayout.VERTICAL);
 		mainLayout.setBackgroundResource(R.drawable.screen_audio_recorder);
 		
 		/************************************************************************************************
---****************************** Header layout gets added to the main layout ****************************
 		 *************************************************************************************************/
 		
 		
 		// Creating header layout and adding the back buttton to the header layout.
 		LinearLayout header= new LinearLayout(this);
 		header.setBackgroundResource(R.drawable.header);
 		header.setOrientation(LinearLayout.HORIZONTAL);
 		backImageButton= new TviderImageButton(this,R.drawable.button_back,R.drawable.button_back_hover,false,BACK_BUT_ID,null,false);
 		TextView titleText= new TextView(this);
 		titleText.setText("Audio Recorder");
 		titleText.setTextColor(Color.WHITE);
 		titleText.setTextSize(res.getInteger(R.General.HEADER_TITLE_SIZE));
 		titleText.setPadding(res.getInteger(R.AudioRecorderActivity.titleText_left),
 							 res.getInteger(R.AudioRecorderActivity.titleText_top),
 							 res.getInteger(R.AudioRecorderActivity.titleText_right),
 							 res.getInteger(R.AudioRecorderActivity.titleText_bottom));
 		titleText.setWidth(res.getInteger(R.AudioRecorderActivity.titleText_width));
 		titleText.setGravity(Gravity.CENTER_HORIZONTAL);
 		
 		// Adding padding to the Header Layout
 		header.setPadding(res.getInteger(R.AudioRecorderActivity.header_left),
 						  res.getInteger(R.AudioRecorderActivity.header_top),
 						  res.getInteger(R.AudioRecorderActivity.header_right),
 						  res.getInteger(R.AudioRecorderActivity.header_bottom));
 		
        header.addView(backImageButton);
        header.addView(titleText);
 		
 		param.height = res.getInteger(R.AudioRecorderActivity.param_height_header);
 		
 		// Children are stacked top to bottom: header, progress bar, timer text, then the button
 		// grid.
 		mainLayout.addView(header, param); 
 		
 		/**************************************************************************************************
--********************** Dismissal dialog box gets created and sets the value for  **********************
---********************** the Dialog Variable
 		*************************************************************************************************/
 		//creating Message For Dismissal Dialog Box
         objMessageForDismissal= new MessageForDismissal(this);
         //initializing the Dismissal Listener to Dismiss
         objMessageForDismissal.setOnDismissListener(this);

     	/**************************************************************************************************
	--******************* This Flag is used to display the dialog box while clicking the   ****************	
	--******************** back button                                                     ****************	
	***************************************************************************************************/
	
         _isRecordingStarted           = false;
         
         /**************************************************************************************************
       -************* Button Declaration with the respective Image Resource ID passed *******************
 		*************************************************************************************************/

 		record_stopButton= new TviderImageButton(this,R.drawable.audio_recorder_record_off,R.drawable.audio_recorder_record_on,false,START_STOP_BUT_ID,null,true);
 		tweetButton      = new TviderImageButton(this,R.drawable.audio_recorder_tweet_off,R.drawable.audio_recorder_tweet_on,false         ,TWEET_BUT_ID,null,true);
 		play_tweetButton = new TviderImageButton(this,R.drawable.audio_recorder_play_off,R.drawable.audio_recorder_play_on ,false         ,PLAY_BUT_ID,null,true);

 		/**************************************************************************************************
-********************** Adding on to the buttonObjs Arraylist for The Respective 		*******************
-********************* buttons. The buttonObjs Arraylist holds the following buttons	*******************							
- 										1)record_stopButton 											
-	 									2)tweetButton													
-										3)play_tweetButton												
***************************************************************************************************/
			
 		buttonObjs.add(record_stopButton);
 		buttonObjs.add(tweetButton);
 		buttonObjs.add(play_tweetButton);
 		
 		// Setting the focus to the record button
 		record_stopButton.requestFocus();
 		// Only the record button starts usable and focused. There is nothing to tweet or play
 		// until stop() has run.
 		record_stopButton.buttonState(true,true);
 		tweetButton.buttonState(false,false);
 		play_tweetButton.buttonState(false,false);
 		
 		// Creating the grid layout which holds the record, tweet and play buttons.
 		objGridLayout = new GridLayout(this,res.getInteger(R.AudioRecorderActivity.gridLayout_rows),res.getInteger(R.AudioRecorderActivity.gridLayout_columns));
 		objGridLayout.setCellWidth(res.getInteger(R.AudioRecorderActivity.gridLayout_cell_width));
 		objGridLayout.setCellHeight(res.getInteger(R.AudioRecorderActivity.gridLayout_cell_height));
 		objGridLayout.setLeftPadding(res.getInteger(R.AudioRecorderActivity.gridLayout_left));
 		objGridLayout.setTopPadding(res.getInteger(R.AudioRecorderActivity.gridLayout_top));
 	
 		objGridLayout.addView(record_stopButton);
 		objGridLayout.addView(tweetButton);
 		objGridLayout.addView(play_tweetButton);
 	
 		// Creating a horizontal progress bar.
 		objProgressBar  = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
 		
 		// Creating static and dynamic textivews
 		staticText = new TextView(this);
 		dynamicText= new TextView(this);
 		
 		
 		/************************************************************************************************
--**************************** Title Layout gets added to the main layout ******************************
 		*************************************************************************************************/
 		
 		
 		/*
 		 *In the below section we will display the time in which the audio is being captured 
 		 *it is added to a horizontal LinearLayout and the text is kept at the horizontal center of the Linear Layout using gravity attributes
 		 */
 		
 		
 		/*
 		 * [[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[
 		 * [ Setting the Media Duration Text with the dynamically changing time and for the static text ]
 		 * [                       "/ 30 secs"                                                         ]
 		 * [[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[[
 		 *                                                                                          
 		 */ 
 		
 		// Setting a transparent background and the text color to white.
 		staticText.setBackgroundColor(Color.TRANSPARENT);
 		dynamicText.setBackgroundColor(Color.TRANSPARENT);
 		staticText.setTextColor(Color.WHITE);
 		dynamicText.setTextColor(Color.WHITE);
 		staticText.setText(" / 30 secs");
 		dynamicText.setText("0");
 		
 		//Timer Layout in which the media capture time is added to record the audio.
 		LinearLayout objTitleLayout= new LinearLayout(this);
 		objTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
 		objTitleLayout.setGravity(Gravity.CENTER_HORIZONTAL);
 		objTitleLayout.addView(dynamicText);
 		objTitleLayout.addView(staticText);
 		 		
 		
 		/*
 		 * ***************************************************************************************
 		 * *					Progress bar display 											   *	
 		 * ***************************************************************************************	
 		 */
 		LinearLayout objProgressLayout=new LinearLayout(this);
 		param.width=res.getInteger(R.AudioRecorderActivity.param_width_progressLayout);
 		param.height=res.getInteger(R.AudioRecorderActivity.param_height_progressLayout);
 		objProgressLayout.addView(objProgressBar,param);
 		objProgressLayout.setPadding(res.getInteger(R.AudioRecorderActivity.progressLayout_left), 
 									 res.getInteger(R.AudioRecorderActivity.progressLayout_top), 
 									 res.getInteger(R.AudioRecorderActivity.progressLayout_right),
 									 res.getInteger(R.AudioRecorderActivity.progressLayout_bottom));
 		mainLayout.addView(objProgressLayout);
 		
 		//Adding title to the main layout.
 		objTitleLayout.setPadding(  res.getInteger(R.AudioRecorderActivity.titleLayout_left),
 									res.getInteger(R.AudioRecorderActivity.titleLayout_top),
 									res.getInteger(R.AudioRecorderActivity.titleLayout_right),
 									res.getInteger(R.AudioRecorderActivity.titleText_bottom));
 		
 		mainLayout.addView(objTitleLayout);

 		/*
 		 * ============================================================================================
 		 * =                       Progress bar display completed									  =							
 		 * ============================================================================================
 		 */
 		 
 		
 		/**************************************************************************************************
--********************************** Grid Layout gets added to the main layout *****************************
 		*************************************************************************************************/
 		mainLayout.addView(objGridLayout);

 		//showing the Main Layout
 		setContentView(mainLayout);
 		
 		setButtonDetails();
 		 		
 	}		
	
	/**
	 * This Method will set the button details of the respective buttons added to the Audio Recorder Activity.
	 * The values are set using constant ids and the image button ids.
	 * 
	*/
	private void setButtonDetails()
	{
		// The ids feed the focus links below through getId(). They must be set before those calls.
		backImageButton.setId(BACK_BUT_ID);
 		record_stopButton.setId(START_STOP_BUT_ID);
 		tweetButton.setId(TWEET_BUT_ID);
 		play_tweetButton.setId(PLAY_BUT_ID);
 		
 		backImageButton.setOnClickListener(this);		
 		record_stopButton.setOnClickListener(this);
 		tweetButton.setOnClickListener(this);
 		play_tweetButton.setOnClickListener(this);
 		
 		
 		/*******************************************************************************************************************************
 		* In this Part we are setting the next Focus Ids for each Button
 		* Based on the clockwise focus we set the focus to the elements.
 		* *****************************************************************************************************************************/
 		
 		/******************************************************************************************************************************
 		Right
 		------
 		Record_Stop ---> Tweet
 		Tweet ---> Play
	 	Play ---> Back
	 	Back ---> Record_stop
	 	
	 	
	 	Left 
	 	-----
	 	Record_Stop ---> Back
	 	Back ---> Play
	 	Play ---> Tweet
	 	Tweet ---> Record_Stop
	 	
 		******************************************************************************************************************************
 		* LEFT BUTTONS 
 		******************************************************************************************************************************/
 		
 		// Left buttons
 		 		
 		record_stopButton.setNextFocusLeftId(backImageButton.getId());
		backImageButton.setNextFocusLeftId(play_tweetButton.getId());
 		play_tweetButton.setNextFocusLeftId(tweetButton.getId());
 		tweetButton.setNextFocusLeftId(record_stopButton.getId());
		 
 		/*************************************************************************************************************************	
 		* RIGHT BUTTONS
 		**************************************************************************************************************************/
 		
 		// Right buttons
 		
 		record_stopButton.setNextFocusRightId(tweetButton.getId());
 		tweetButton.setNextFocusRightId(play_tweetButton.getId());
 		play_tweetButton.setNextFocusRightId(backImageButton.getId());
 		backImageButton.setNextFocusRightId(record_stopButton.getId());
 		
	}
	
	/** @param keyCode 
	 * @param event (i)It will Handle the back press's for the Audio Recorder Activity.
	 * 				(ii)The center key starts or stops the recording while the record button has the focus.
	 * 
	 */
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			stopActions();
		}
		if( keyCode == KeyEvent.KEYCODE_DPAD_CENTER){
			// The center key acts only while the record button shows focus, and routes through
			// onClick like a touch would. Returning false leaves the key unconsumed.
			if(record_stopButton.onFocusChange){
				record_stopButton.requestFocusFromTouch();
				onClick(record_stopButton);
			}
		}
		
		return false;
	}
	
	/**
	 * 
	 * This Method will handle the start recording process of the recorder
	 * @throws IOException
	 */
	public void startRecording() throws IOException
    {
        recorder = new MediaRecorder();
        _isRecordingStarted           = false;
        // This disables the the button tweetButton and play_tweetButton before the start recording.
        tweetButton.buttonState(false,false);
		play_tweetButton.buttonState(false,false);
        
        objProgressBar.setProgress(0);
        
        // String which stores 30 secs clip path
        
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Tvider/" + "audioPublish.mp4";
        
        toastDisplayed = false;
        
 		// Checks whether SDCrad is mounted
   		String state= Environment.getExternalStorageState();

   		// A missing card is reported with a toast only. toastDisplayed then sends the code below
   		// into the reset branch instead of recording.
   		if(!state.equals(Environment.MEDIA_MOUNTED))  
   		{
   			try
			{
				throw new IOException("SDCard is not Mounted. It's state is"+state+".");
			} 
   			catch (IOException e) 
			{
				e.printStackTrace();
				CharSequence text = "Please insert SD Card before capturing media.";				
				int duration			= Toast.LENGTH_SHORT;
				toastDisplayed 		= true;
				Toast toast = Toast.makeText(this, text, duration);
			    toast.show();
			}
   		}
   		
   		File directory = new File(path).getParentFile();
   		// mkdir() creates only the last directory level, which is enough because the parent is the
   		// storage root. A failure is only logged and the recording still goes ahead.
   		if (!directory.exists() && !directory.mkdir())
   		{
   			try 
   			{
   				throw new IOException("Path the File Could not be created");
   			}
   			catch (IOException e)
   			{
   				e.printStackTrace();
   			}
   		}
   		
   		if( toastDisplayed )
   		{
   			// stopIt goes back to true so the next press of the record button tries
   			// startRecording() again.
   			stopIt=true;
   			record_stopButton.onClick = false;
   			record_stopButton.setFocusableInTouchMode(true);
   			record_stopButton.postInvalidate();
   			tweetButton.buttonState(false,false);
   			play_tweetButton.buttonState(false,false);
   		}
   		else
   		{
   			
   			// This flag turns true only once a recording is being set up. stopActions() uses it
   			// to ask before discarding, and leaving without recording finishes at once.
   			_isRecordingStarted = true;
		  			    			    			    	
			// MediaRecorder needs this order: source, then output format, then encoder, then
			// output file, then prepare() and start(). Setting the encoder before the format
			// fails.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
	        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
	        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
	        recorder.setOutputFile(path);
	        recorder.prepare();
	        
	        stopProgress = false;
	        
    		// Only one timer may run. Any earlier runner is interrupted and joined before a new
    		// one starts, or two threads would post ticks.
    		if (runner != null) 
    		{
	    	    runner.interrupt();
	    	    try 
	    	    {
					runner.join();
				} 
	    	    catch (InterruptedException e) 
				{
					e.printStackTrace();
				}
	    	    runner = null;
	    	}
    		
    		// The timer starts just before recorder.start(), so the displayed seconds track the
    		// recording. The label is reset to 0 for the new take.
    		runner = new Thread(this);
    		runner.start();
    		
    		dynamicText.setText("0");
    		
	        recorder.start();
			
			
   		}        
    }

	/**
	 * 
	 * This Method will handle the stop recording process of the recorder.
	 */
	public void stop()
	{
		// The flags are cleared first so the timer loop stops. recorder is set to null after
		// release(), so a second call to stop() skips the recorder block.
		stopIt=true;
		stopProgress = true;
		boolean take = true;
		if(recorder != null)
		{
    		try
    		{
    			recorder.stop();
    		}
    		catch (RuntimeException e)
    		{
    			// Stopped before any data was captured: there is no take to play or tweet.
    			e.printStackTrace();
    			take = false;
    		}
    		recorder.release();
    		recorder = null;
		}
		
		record_stopButton.onClick = false;
   		record_stopButton.setFocusableInTouchMode(true);
   		record_stopButton.postInvalidate();
		// Tweet and play become usable only here, after a take exists. startRecording() and
		// onCreate keep them off.
		tweetButton.buttonState(take,false);
		play_tweetButton.buttonState(take,false);
				
    	try 
    	{
		    // The join runs on the UI thread. It waits only as long as the interrupted sleep takes
		    // to end.
		    if (runner != null) 
		    {
		    	runner.interrupt();
		    	runner.join();
		    	runner = null;
		    }
		} 
    	catch (InterruptedException e) 
		{
		
		}
		
	}
	
	
	/**
	 * 
	 * The thread which gets started and stopped when the recording starts and stops.
	*/
	
	public void run()
	{
		// Each tick is sent after a full second of sleep, so the first update comes one second
		// after start. An interrupt from stop() or startRecording() ends the sleep early; the
		// Throwable catch swallows it and the thread exits quietly.
		try 
    	{
    		final int FIXED_TIME=30;
			for (int i = 0; i < FIXED_TIME && !this.stopProgress; i++) 
			{
				Thread.sleep(1000);
				handler.sendEmptyMessage(i);
			}
		}
    	catch (Throwable t) 
    	{
		
		}
		
	}
	
	/**
	 * Created on the thread that constructs the activity, so handleMessage runs on the UI thread
	 * and can touch views and call stop(). msg.what is the zero-based tick from run(), so msg.what
	 * + 1 is the seconds recorded. Progress uses integer math over the default maximum of 100:
	 * second 1 gives 3, second 15 gives 50, second 30 gives 100.
	 */
	Handler handler = new Handler() 
	{
	    @Override
	    public void handleMessage(Message msg) 
	    {
	    	//this value must be adjusted with constants	    	
	    	objProgressBar.setProgress(((( msg.what + 1 ) * 10 ) / 3 ));
    		dynamicText.setText( String.valueOf( msg.what + 1 ));
    		// The 30 here must match FIXED_TIME in run() and the " / 30 secs" label. The 30th tick
    		// is the last one run() sends, so the runner has already left its loop when stop()
    		// joins it.
    		if(( msg.what + 1 ) == 30) 
    		{
    			//at recorded time 30 seconds stop the recording.
    			stop();
    		}
	    }
	};
	
	/**
	 * This method handles actions on stopping the Activity.
	 */
	private void stopActions()
	{
		// Same rule as onPause: after the storage toast, finish directly instead of stopping a
		// recorder that never started.
		if(toastDisplayed)
			finish();
		else{
			if(!this.stopProgress)
				stop();
			// Stoping the thread if timer is less than 30 secs.
		    if (this.runner != null) 
		    {
		    	this.runner.interrupt();
		    	try 
		    	{
					this.runner.join();
				} 
		    	catch (InterruptedException e)
		    	{
					e.printStackTrace();
				}
		    	this.runner = null;
		    }

			// If a recording has been started, a dialog box gets displayed to discard the tweet
            if( _isRecordingStarted )
	       	{
            	objMessageForDismissal.setDialogTitle("Discarding Tweet");
		     	 	objMessageForDismissal.setMessage(" Are you sure you want to discard this Tweet ? ");
		     	 	objMessageForDismissal.displayDialog();
	       	}
		     else
		     {
		   	
		  	   	finish();
		   	
		     }
		}
	}
	
	
	@Override
	public void onClick(TviderImageButton clickedButton) 
	{
		 // Looping through all the buttons and setting all the buttons onFocus and 
		 //onClick = false
		 
		 for(int count=0; count < buttonObjs.size() ; count++)
		 {
			 buttonObjs.get(count).onClick=false;
			 buttonObjs.get(count).onFocusChange = false;
			 buttonObjs.get(count).postInvalidate();
		 }
 		
		 // The switch reads buttonID, the *_BUT_ID constant given to each constructor.
		 switch(clickedButton.buttonID)
	 	 {	
		 	case START_STOP_BUT_ID:
		 		
		 		//Setting the on Click and onFocusChange
		 		buttonObjs.get(0).onClick=true;
		 		buttonObjs.get(0).onFocusChange = true;
		 		
		 		// stopIt true means idle, so this press starts recording; otherwise it stops. It
		 		// is set to false before startRecording() so a second press stops the take.
		 		if ( stopIt  ) 
		 		{
		 			stopIt=false;
	    			try 
	    			{
						//start the audio recording of the device by calling the method startRecording()
	    				startRecording();
	  	            } 
	    			catch (IOException e) 
	    			{				
						e.printStackTrace();
	  	            }
                } 
		 		else 
		 		{
	    			stop();
     			}
		 		
		 		
		 		break;
			case BACK_BUT_ID:
	 			stopActions();
	 			break;
		 	case TWEET_BUT_ID:
		 		// Setting the on Click and onFocusChange
		 		buttonObjs.get(1).onClick=true;
		 		buttonObjs.get(1).onFocusChange=true;
		 		
		 		
		 		// Intent to go to the Tweet Handler Activity to Tweet the audio
		 		Intent maintIntent = new Intent( this, TweetHandlerActivity.class );
	 			// The recording is not attached. It stays at the fixed path under external
	 			// storage. This screen finishes so it is not returned to after tweeting.
	 			maintIntent.putExtra("MIME TYPE", "audio/*");
	 			startActivity( maintIntent );
	 			finish();
		 		
		 		break;			
		 	case PLAY_BUT_ID:
		 		// Setting the on Click and onFocusChange
		 		buttonObjs.get(2).onClick=true;
		 		buttonObjs.get(2).onFocusChange=true;
		 		
		 		Intent intent = new Intent(Intent.ACTION_VIEW);
		 		path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Tvider/" + "audioPublish.mp4";
		 		File file = new File(path);

		
		 		// Plays the same fixed file through whatever app handles audio. The play button
		 		// stays marked clicked, and onResume restores its highlight.
		 		intent.setDataAndType(Uri.fromFile(file), "audio/*");
		 		startActivity(intent);
		
		 		break;
			
	 	 }
		
		
	}
	
	
	// Custom Dialog Box's on Dismiss
	public void onDismiss(DialogInterface dialog)
	{
		// Whatever the choice, the record button loses its pressed look when the dialog closes.
		record_stopButton.onClick = false;
		record_stopButton.setFocusableInTouchMode(true);
		record_stopButton.postInvalidate();
		// dismissMedia is a static flag, so it is reset here to keep it from carrying over to the
		// next dialog. Without it set, the dialog closes and the screen stays.
		if(MessageForDismissal.dismissMedia)
		{
			MessageForDismissal.dismissMedia=false;
			finish();	
		}
	}
	
}
