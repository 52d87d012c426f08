/*
 * Lets the user write a short text of up to 115 characters and publish it together with one audio,
 * image or video file. onCreate takes the file from static fields filled in before launch, or else
 * from a fixed file under /Tvider on external storage, and then builds the screen in code. Sending
 * runs as a chain of three steps: a request for a media id, a chunked upload of the file on a
 * worker thread, and a request that posts the text with that media id. UPLOAD_PROCEDURE tells
 * parseNetworkData which of the two replies it is reading. Worker and network callbacks report
 * through two Handlers that show progress, results and errors in dialogs, and dismissing the
 * success or discard dialog finishes the activity.
 */
package com.cyvevel.Tvider.Activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.cyvevel.Tvider.Dialogs.CancelOperationListener;
import com.cyvevel.Tvider.Dialogs.CustomBackgroundWithProgressDialog;
import com.cyvevel.Tvider.Dialogs.MessageDisplayDialog;
import com.cyvevel.Tvider.Dialogs.MessageForDismissal;
import com.cyvevel.Tvider.ImageButton.ClickListener;
import com.cyvevel.Tvider.ImageButton.TviderImageButton;
import org.json.JSONException;
import org.json.JSONObject;
import com.cyvevel.Tvider.NetworkCall.HTTPChunkUpload;
import com.cyvevel.Tvider.NetworkCall.NetworkDataCommunicator;
import com.cyvevel.Tvider.NetworkCall.NetworkDownloadHandler;
import com.cyvevel.Tvider.NetworkCall.TviderURLCreator;
import com.cyvevel.Tvider.NetworkCall.UploadObserver;
import com.cyvevel.Tvider.Utils.FileHandler;
import com.cyvevel.Tvider.Utils.General;
import com.cyvevel.Tvider.Views.TweetHandlerView;

/**
 * Acts as its own listener for buttons, text changes, the editor action, dialog dismissal and
 * cancel, and also as the upload observer and the Runnable that starts the upload, so all these
 * callbacks share the fields below.
 */
public class TweetHandlerActivity extends Activity implements ClickListener,TextWatcher,UploadObserver,Runnable , OnDismissListener, CancelOperationListener,OnEditorActionListener {

	/**
	 * Static copy of the launch mime type, so getMimeType can hand it to code that holds no
	 * reference to this activity.
	 */
	public static  String mimeTypeForNetworkHandler ;
	/**
	 * Remaining characters, 115 minus the text length; it is negative when the text is too long.
	 */
	private int counter = 0;
	private final int MAX_ENTRY = 115;
	private EditText  tweetTextArea = null;  
	private TviderImageButton updateImageButton = null; 
	private TviderImageButton backImageButton = null;
	/**
	 * Read by onCreate to get a picked gallery image or video and then cleared, so a later launch
	 * falls back to the app's own file.
	 */
	public static Uri fileUri = null ;
	public static String audioPath = null ;
	/**
	 * Non-empty when the text answers a user. onStart prefixes the text with @ and this name, and
	 * each result or discard resets it to empty.
	 */
	public static String replyToUser = ""; 
	public static String replyToStatusId = "0";
	private TextView counterText = null;
	/**
	 * Id returned by stage 0 and used by both the chunk upload and the text tweet request.
	 */
	private int mediaId = 0;
	/**
	 * True from the arrival of a media id until the upload finishes or fails. It decides whether a
	 * cancel stops the chunk upload or the current request, and it keeps a repeated stage 0 reply
	 * from starting a second upload thread.
	 */
	private boolean httpUpload = false;
	/**
	 * True when Path points at the app's own publish file rather than a gallery file; only such a
	 * file is deleted after an upload or a discard.
	 */
	private boolean _isTviderFile = false;
	private String Path = null;
	private FileHandler objFileHandler = new FileHandler();
	/**
	 * Created in run() on the upload thread; cancelOperationListener calls cancelUpload on it.
	 */
	private HTTPChunkUpload objHTTPChunkUpload = null;
	/**
	 * The media id or text tweet request currently running; it is cleared on MSG_ERROR.
	 */
	private NetworkDataCommunicator mNetworkThread = null;
	private CustomBackgroundWithProgressDialog objCustomDialog = null;
	private MessageDisplayDialog objMessageDisplayDialog;
	private MessageForDismissal objMessageForDismissal;
	/**
	 * Set once the text tweet succeeds, so that dismissing the success dialog finishes the
	 * activity.
	 */
	private boolean _isUploadSuccessMessageDisplay = false;
	/**
	 * Worker thread running run(); a new one is made for each accepted media id reply.
	 */
	Thread uploadData;
	/**
	 * File length in bytes, cast to int, used as the divisor for the progress percentage.
	 */
	private int fileSize ;
	/**
	 * 0 while waiting for the media id reply, 1 while waiting for the text tweet reply.
	 */
	private int UPLOAD_PROCEDURE ;
	/**
	 * Filled in just before SERVER_ERR is sent, so the handler has the text to show.
	 */
	private String errorMessage ; //Error Message Obj from Network
    private String filename;
	private String mimeType;
	
	
	private static boolean _performSetup = false ; 
	
	/**
	 * These serve as view ids in setFocusCycle, and for the two buttons also as the buttonID that
	 * onClick switches on.
	 */
	private final int TWEET_TEXT_ID = 0;
	private final int BACK_BUT_ID = 1 ;
	private final int UPDATE_BUT_ID = 2;
	
	/**
	 * what codes for the two Handlers. Code 0 shows the progress dialog in progresshandler but
	 * dismisses it in dialogMsgHandler.
	 */
	private final int REMOVE_CUSTOM_DIALOG  = 0 ;
	private final int SERVER_ERR  = 1 ;
	private final int NETWORK_ERR = 2 ;
	private final int UPDATE_SUCCESS = 3 ; 
	private final int SERVICES_FAIL = 4;
	private Resources res = null;
	
	private String TAG = "TweetHandlerActivity";
	@Override
	public void onCreate(Bundle savedInstance) {
		
		super.onCreate(savedInstance);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		mimeType = getIntent().getExtras().getString("MIME TYPE"); 
		mimeTypeForNetworkHandler = mimeType;
		// A path handed over in audioPath is used first; otherwise the app's own audio file under
		// /Tvider is used and marked for deletion.
		if(mimeType.compareTo("audio/*") == 0) {
			
			if(audioPath!= null ) {
				_isTviderFile = false;
				Path = audioPath;
				audioPath = null;
			}
			else {
				_isTviderFile = true;
				Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Tvider/audioPublish.mp4";
			}
		}
		else if(mimeType.compareTo("image/*") == 0) {
			if(fileUri != null){
				_isTviderFile = false;
				Path = getRealPathFromImageUri(fileUri);
				fileUri = null ;
			}
			else {
				_isTviderFile = true;
				Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Tvider/imagePublish.jpg";
			}
		}
		else if(mimeType.compareTo("video/*") == 0) {
			if(fileUri != null){
				_isTviderFile = false;
				Path = getRealPathFromVideoUri(fileUri);
				fileUri = null ;
			}
			else {
				_isTviderFile = true;
				Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Tvider/videoPublish.mp4";
			}
		}
			// Read once here; every progress update divides by this value.
			fileSize =(int)objFileHandler.getFileSize(Path);

			// The layout is built for the orientation the configuration reports when onCreate
			// runs. The two build methods differ only in header sizes.
			int orientation = getResources().getConfiguration().orientation;
			if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
					Log.v("Landscape Orientations","Landscape Orientations");
					initTweetHandlerActivity_LandscapedMode(); 
			}
			if(orientation == Configuration.ORIENTATION_PORTRAIT) {
				Log.v("Portrait Orientations","Portrait Orientations");
				initTweetHandlerActivity_PortraitMode(); 
			}
			
	}

	public static String getMimeType() {
		return mimeTypeForNetworkHandler;
	}
	@Override
	public void onStart () {
		super.onStart();
		Log.v(getClass().getSimpleName(),"onStart()");
		// With no reply target the box only gets a hint. With one, "@name " is inserted only into
		// an empty box, so text typed earlier survives a restart. For example, replyToUser "bob"
		// gives "@bob ", which leaves the counter at 110.
		if(replyToUser.compareTo("") ==0)
			tweetTextArea.setHint("Enter Your Text Tweet ");
		else 
			if(tweetTextArea.getText().toString().compareTo("") == 0) {
			tweetTextArea.setText("@" + replyToUser + " " );
		}
	}
	
	/**
	 * Builds the whole screen in code: a header holding the back button, title and update button,
	 * then a layered area with the text box and counter. It also creates both message dialogs and
	 * registers this activity as their dismiss listener, so it must run before any dialog is
	 * shown.
	 */
	public void initTweetHandlerActivity_PortraitMode() {
		
		LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		res = new Resources(getAssets(),null,null);
		LinearLayout mainLayout =  new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout header = new LinearLayout(this);

		header.setBackgroundResource(R.drawable.header);
		header.setOrientation(LinearLayout.HORIZONTAL);
		
		backImageButton = new TviderImageButton(this,R.drawable.button_back,R.drawable.button_back_hover,false,BACK_BUT_ID,null,false);
		backImageButton.setOnClickListener(this);
		
		TextView titleText = new TextView(this);
		titleText.setText("What are you doing ?");
		titleText.setTextColor(Color.WHITE);
		titleText.setTextSize(res.getInteger(R.General.HEADER_TITLE_SIZE));
		titleText.setPadding(res.getInteger(R.TweetHandlerActivity.titleText_left),res.getInteger(R.TweetHandlerActivity.titleText_top),res.getInteger(R.TweetHandlerActivity.titleText_right),res.getInteger(R.TweetHandlerActivity.titleText_bottom));
		titleText.setWidth(res.getInteger(R.TweetHandlerActivity.titleText_width));
		titleText.setGravity(Gravity.CENTER);
		
		header.setPadding(res.getInteger(R.TweetHandlerActivity.header_left),res.getInteger(R.TweetHandlerActivity.header_top),res.getInteger(R.TweetHandlerActivity.header_right),res.getInteger(R.TweetHandlerActivity.header_bottom));
		
		header.addView(backImageButton);		
		header.addView(titleText);		

		updateImageButton = new TviderImageButton(this,R.drawable.button_update,R.drawable.button_update_hover,false,UPDATE_BUT_ID,null,false);
		updateImageButton.setOnClickListener(this);
		header.addView(updateImageButton);
		// Header size comes from resource integers; the landscape build uses land_ variants here.
		param.height = res.getInteger(R.TweetHandlerActivity.param_height_header);
		param.width = res.getInteger(R.TweetHandlerActivity.param_width_header);
		mainLayout.addView(header, param);

		objMessageDisplayDialog = new MessageDisplayDialog(this);
		objMessageDisplayDialog.setOnDismissListener(this);

		objMessageForDismissal = new MessageForDismissal(this);
		objMessageForDismissal.setOnDismissListener(this);

		LinearLayout contents = new LinearLayout(this);

		contents.setOrientation(LinearLayout.VERTICAL);

		
		tweetTextArea = new EditText(this);
		tweetTextArea.setWidth(res.getInteger(R.TweetHandlerActivity.param_width_tweetTextArea));
		tweetTextArea.setHeight(res.getInteger(R.TweetHandlerActivity.param_height_tweetTextArea));
		tweetTextArea.setGravity(Gravity.LEFT);
		// Each edit runs onTextChanged and then afterTextChanged, which keeps the counter and the
		// update button in step.
		tweetTextArea.addTextChangedListener(this);
		tweetTextArea.setOnEditorActionListener(this);
		// The keyboard shows a Go key, which onEditorAction maps to the update button.
		tweetTextArea.setImeOptions(EditorInfo.IME_ACTION_GO);

		counterText = new TextView(this);
		// Starts at the full budget; onTextChanged overwrites it on the first edit.
		counterText.setText(String.valueOf(MAX_ENTRY));
		counterText.setTypeface(Typeface.DEFAULT_BOLD);
		counterText.setTextColor(Color.BLACK);
		counterText.setTextSize(res.getInteger(R.TweetHandlerActivity.counterText_textSize));
		counterText.setPadding(res.getInteger(R.TweetHandlerActivity.counterText_left),res.getInteger(R.TweetHandlerActivity.counterText_top),res.getInteger(R.TweetHandlerActivity.counterText_right),res.getInteger(R.TweetHandlerActivity.counterText_bottom));
		
		contents.setPadding(res.getInteger(R.TweetHandlerActivity.contents_left),res.getInteger(R.TweetHandlerActivity.contents_top),res.getInteger(R.TweetHandlerActivity.contents_right),res.getInteger(R.TweetHandlerActivity.contents_bottom));
		contents.addView(tweetTextArea);

		// Children stack in index order. The background view sits at 0; contents is then inserted
		// at 1 and pushes counterText to 2, so the counter is drawn over the text area.
		RelativeLayout objRelativeLayout = new RelativeLayout(this);
		TweetHandlerView objTweetHandlerView = new TweetHandlerView(this);
		objRelativeLayout.addView(objTweetHandlerView,0);
		objRelativeLayout.addView(counterText,1);
		objRelativeLayout.addView(contents,1);

		mainLayout.addView(objRelativeLayout);

		// Must come after the three views are created, since it reads their ids.
		setFocusCycle();

		setContentView(mainLayout);	

	}

	/**
	 * Builds the same screen as the portrait method. Only the title and header use land_ resource
	 * values; the text area and counter keep the portrait values.
	 */
	public void initTweetHandlerActivity_LandscapedMode() {
		
		LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		res = new Resources(getAssets(),null,null);
		LinearLayout mainLayout =  new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout header = new LinearLayout(this);

		header.setBackgroundResource(R.drawable.header);
		header.setOrientation(LinearLayout.HORIZONTAL);
		
		backImageButton = new TviderImageButton(this,R.drawable.button_back,R.drawable.button_back_hover,false,BACK_BUT_ID,null,false);
		backImageButton.setOnClickListener(this);
		
		TextView titleText = new TextView(this);
		titleText.setText("What are you doing ?");
		titleText.setTextColor(Color.WHITE);
		titleText.setTextSize(res.getInteger(R.General.HEADER_TITLE_SIZE));
		titleText.setPadding(res.getInteger(R.TweetHandlerActivity.land_titleText_left),res.getInteger(R.TweetHandlerActivity.land_titleText_top),res.getInteger(R.TweetHandlerActivity.land_titleText_right),res.getInteger(R.TweetHandlerActivity.land_titleText_bottom));
		titleText.setWidth(res.getInteger(R.TweetHandlerActivity.land_titleText_width));
		titleText.setGravity(Gravity.CENTER);
		
		header.setPadding(res.getInteger(R.TweetHandlerActivity.land_header_left),res.getInteger(R.TweetHandlerActivity.land_header_top),
				res.getInteger(R.TweetHandlerActivity.land_header_right),res.getInteger(R.TweetHandlerActivity.land_header_bottom));
				
		header.addView(backImageButton);		
		header.addView(titleText);		

		updateImageButton = new TviderImageButton(this,R.drawable.button_update,R.drawable.button_update_hover,false,UPDATE_BUT_ID,null,false);
		updateImageButton.setOnClickListener(this);
		header.addView(updateImageButton);
		param.width = res.getInteger(R.TweetHandlerActivity.land_param_width_header);
		param.height = res.getInteger(R.TweetHandlerActivity.land_param_height_header);
		mainLayout.addView(header, param);

		objMessageDisplayDialog = new MessageDisplayDialog(this);
		objMessageDisplayDialog.setOnDismissListener(this);

		objMessageForDismissal = new MessageForDismissal(this);
		objMessageForDismissal.setOnDismissListener(this);

		LinearLayout contents = new LinearLayout(this);

		contents.setOrientation(LinearLayout.VERTICAL);

		
		tweetTextArea = new EditText(this);
		tweetTextArea.setWidth(res.getInteger(R.TweetHandlerActivity.param_width_tweetTextArea));
		tweetTextArea.setHeight(res.getInteger(R.TweetHandlerActivity.param_height_tweetTextArea));
		tweetTextArea.setGravity(Gravity.LEFT);
		tweetTextArea.addTextChangedListener(this);
		tweetTextArea.setOnEditorActionListener(this);
		tweetTextArea.setImeOptions(EditorInfo.IME_ACTION_GO);

		counterText = new TextView(this);
		counterText.setText(String.valueOf(MAX_ENTRY));
		counterText.setTypeface(Typeface.DEFAULT_BOLD);
		counterText.setTextColor(Color.BLACK);
		counterText.setTextSize(res.getInteger(R.TweetHandlerActivity.counterText_textSize));
		counterText.setPadding(res.getInteger(R.TweetHandlerActivity.counterText_left),res.getInteger(R.TweetHandlerActivity.counterText_top),res.getInteger(R.TweetHandlerActivity.counterText_right),res.getInteger(R.TweetHandlerActivity.counterText_bottom));
		
		contents.setPadding(res.getInteger(R.TweetHandlerActivity.contents_left),res.getInteger(R.TweetHandlerActivity.contents_top),res.getInteger(R.TweetHandlerActivity.contents_right),res.getInteger(R.TweetHandlerActivity.contents_bottom));
		contents.addView(tweetTextArea);

		RelativeLayout objRelativeLayout = new RelativeLayout(this);
		TweetHandlerView objTweetHandlerView = new TweetHandlerView(this);
		objRelativeLayout.addView(objTweetHandlerView,0);
		objRelativeLayout.addView(counterText,1);
		objRelativeLayout.addView(contents,1);

		mainLayout.addView(objRelativeLayout);

		setFocusCycle();

		setContentView(mainLayout);	

	}

	
	/**
	 * Links the three views into a focus ring. Moving right goes back, update, text, back; moving
	 * left goes update, back, text, update.
	 */
	public void setFocusCycle() {
	
		tweetTextArea.setId(TWEET_TEXT_ID);
		backImageButton.setId(BACK_BUT_ID);
		updateImageButton.setId(UPDATE_BUT_ID);

		backImageButton.setNextFocusRightId(updateImageButton.getId());
		updateImageButton.setNextFocusRightId(tweetTextArea.getId());
		updateImageButton.setNextFocusLeftId(backImageButton.getId());
		backImageButton.setNextFocusLeftId(tweetTextArea.getId());
		tweetTextArea.setNextFocusLeftId(updateImageButton.getId());
		tweetTextArea.setNextFocusRightId(backImageButton.getId());
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		boolean handled = false;
		 // The keyboard's Go action sends the tweet just as the update button does, and only
		 // while that button is enabled.
		 if (actionId == EditorInfo.IME_ACTION_GO && updateImageButton.isEnabled()) {
			 onClick(updateImageButton);
			 handled = true;
		 }
		return handled;
	}
		/**
		 * Back opens the discard confirmation, and every key, Back included, returns false.
		 */
		@Override
		 public boolean onKeyDown(int keyCode, KeyEvent event)  {
			 if ((keyCode == KeyEvent.KEYCODE_BACK)) {

				 objMessageForDismissal.setDialogTitle("Discarding Tweet");
				 objMessageForDismissal.setMessage(" Are you sure you want to discard this Tweet ? ");
				 objMessageForDismissal.displayDialog();

			 } 
			 return false;
		 }

		/**
		 * Runs on connectionHandler's thread with the body of whichever request just finished.
		 * Stage 0 expects a null error and a result holding mediaId; for example, result
		 * {"mediaId":"42"} sets mediaId to 42 and starts the upload thread. Stage 1 checks only
		 * the error. A non-null error is an object whose errorMessage is shown, and malformed JSON
		 * or a non-numeric id becomes SERVICES_FAIL.
		 */
		public void parseNetworkData(String response) {

			try { 

				switch(UPLOAD_PROCEDURE) {
				
				case 0 : 
							JSONObject parseObject = new JSONObject(response);
							
							// getString yields the text "null" for a JSON null, which marks
							// success.
							if(parseObject.getString("error").compareTo("null") == 0) {  //error
								
								// Prevents a second upload thread when a stage 0 reply is handled
								// while an upload is already running.
								if(!httpUpload) {
									
									String result = parseObject.getString("result");//result

									// result is read as text and parsed again, so it may be a
									// nested object or a string holding one.
									String mediaIdStr = new JSONObject(result).getString("mediaId");

									mediaId = Integer.valueOf(mediaIdStr);//mediaId

									Log.v(getClass().getSimpleName()," --> mediaIdBool --> " + mediaId);
									httpUpload = true;
									// The chunk upload runs in run() off the main thread, and its
									// progress and end come back through the UploadObserver
									// methods.
									uploadData = new Thread(this);
									uploadData.start();
								}
								
							 }
							else {
								// A refused media id: its errorMessage is shown as for the text tweet.
								errorMessage = new JSONObject(parseObject.getString("error")).getString("errorMessage");
								dialogMsgHandler.sendEmptyMessage(SERVER_ERR);
							}
							break;
				case 1:  
						 String error = new JSONObject(response).getString("error");
						 
						 if(error.compareTo("null") == 0) {
							 Log.v("UPDATING Success",response);
							 // The progress dialog is dismissed here as well; the handler
							 // dismisses it again only if it is still showing.
							 objCustomDialog.dismiss();
							 _isUploadSuccessMessageDisplay = true;
							 dialogMsgHandler.sendEmptyMessage(UPDATE_SUCCESS);
						 }
						 else {
								errorMessage = new JSONObject(error).getString("errorMessage");
								dialogMsgHandler.sendEmptyMessage(SERVER_ERR);
						}
						break;
				default: break;				
				}
			} 
			catch (JSONException e) {
				
					e.printStackTrace();
							dialogMsgHandler.sendEmptyMessage(SERVICES_FAIL);
				} 
			catch(NumberFormatException e){
				
				dialogMsgHandler.sendEmptyMessage(SERVICES_FAIL);
					e.printStackTrace();
				}

			}

		/**
		 * Returns the file path from the MediaStore DATA column of the first row. managedQuery
		 * ties the cursor to this activity's lifecycle.
		 */
		public String getRealPathFromImageUri(Uri contentUri) {
		    String[] proj = { MediaStore.Images.Media.DATA };
		    
		    Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		    int column_index = cursor
		            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		    cursor.moveToFirst();
		    return cursor.getString(column_index);
		}
		
		/**
		 * Same lookup for a video URI.
		 */
		public String getRealPathFromVideoUri(Uri contentUri) {
		    String[] proj = { MediaStore.Video.Media.DATA};
		    
		    Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		    int column_index = cursor
		            .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
		    cursor.moveToFirst();
		    return cursor.getString(column_index);
		}
		
		public String getRealPathFromAudioUri(Uri contentUri) {
		    String[] proj = { MediaStore.Audio.AudioColumns.DATA };
		    
		    Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		    int column_index = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA);
		    cursor.moveToPosition(column_index);
		    return cursor.getString(column_index);
		}

		/**
		 * Both message dialogs report here, and after a successful tweet any dismissal finishes
		 * the activity. When MessageForDismissal.dismissMedia is set, the flag is cleared, the
		 * app's own publish file is deleted and the reply target is reset before finishing.
		 * Otherwise the activity stays open for another try.
		 */
		@Override
		public void onDismiss(DialogInterface dialog) {

			
			
			if(_isUploadSuccessMessageDisplay) {
				
			finish();
			}
			

			if(MessageForDismissal.dismissMedia) {
				MessageForDismissal.dismissMedia = false;
				
				if(_isTviderFile) { //File created by the app.
					
					_isTviderFile = false; //Back to Initial State.
					objFileHandler.DeleteFile(Path);// delete file if activity dismissed EXCEPT it is Gallery file
				}
				if(replyToUser.compareTo("") != 0)
					replyToUser = ""; //Back to Initial State.
				finish();
			}
		}

		@Override
		public void onClick(TviderImageButton clickedButton){
			
			// A fresh progress dialog is made on every click, Back included. It becomes the one
			// that progress, cancel and result handling use.
			objCustomDialog = new CustomBackgroundWithProgressDialog (this,"Updating...",this);
			
			switch(clickedButton.buttonID){

			

			case BACK_BUT_ID:

				objMessageForDismissal.setDialogTitle("Discarding Tweet");
				objMessageForDismissal.setMessage(" Are you sure you want to discard this Tweet ? ");
				objMessageForDismissal.displayDialog();

				break;
			case UPDATE_BUT_ID: 
				
				// Only the extension of the name sent with the media id request differs: audio and
				// video both go as .3gp, and images as .jpg.
				if(mimeType.compareTo("audio/*") == 0){
					filename = "file_android.3gp";
				}
				if(mimeType.compareTo("image/*") == 0){
					filename = "file_android.jpg";
				}
				if(mimeType.compareTo("video/*") == 0){
					filename = "file_android.3gp";
				}
				// parseNetworkData reads this reply as stage 0 only while UPLOAD_PROCEDURE is 0, so
				// each attempt starts there again.
				UPLOAD_PROCEDURE = 0;
				// Stage 0 starts here; its reply arrives in connectionHandler and goes on to
				// parseNetworkData.
				mNetworkThread = new NetworkDataCommunicator(this, TviderURLCreator.getInstance().mediaIDURL(filename), General.integerValues.Conn_RequestMediaID, connectionHandler, 0);
				mNetworkThread.start();
				// 0 shows the progress dialog
				progresshandler.sendEmptyMessage(REMOVE_CUSTOM_DIALOG);

				break;
			default : break;
			}
		}

		


		/**
		 * Uses the counter just set by onTextChanged. Below zero, the counter turns red and the
		 * update button gets buttonState(false, false); at zero or above it gets true again.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			if(counter < 0)
			{
				counterText.setTextColor(Color.RED);
				updateImageButton.buttonState(false, false);
			}
			else{
				updateImageButton.buttonState(true, false);
				counterText.setTextColor(Color.BLACK);
			}
		}


		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}


		/**
		 * Counts remaining characters from the full text length; for example, 120 characters give
		 * 115 - 120 = -5.
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			counter = MAX_ENTRY - s.length();
			counterText.setText(String.valueOf(counter));

		}
		/**
		 * Stops whichever step is active: the chunk upload while httpUpload is true, otherwise the
		 * media id or text tweet request held in mNetworkThread.
		 */
		@Override
		public void cancelOperationListener() {
			
			if(httpUpload) {
				
				httpUpload = false;
				objHTTPChunkUpload.cancelUpload();
			}
			else
				mNetworkThread.stopConnection();
			
		}
		@Override
		public void uploadFinish() {

			// Switches parseNetworkData to stage 1 before the text tweet request starts, so that
			// reply is read as the final result. The chunk upload is over, so a cancel now stops
			// the text tweet request.
			UPLOAD_PROCEDURE  = 1;
			httpUpload = false;
			objCustomDialog.objProgressBar.setProgress(100);
			
			if(_isTviderFile) {

				_isTviderFile = false; //Back to Initial State.
				objFileHandler.DeleteFile(Path);// delete the uploaded file unless it is a Gallery file

			}
	    // Stage 1 posts the typed text with the media id from stage 0 and replyToStatusId. Its
	    // reply again goes through connectionHandler.
	    mNetworkThread = new NetworkDataCommunicator(this, TviderURLCreator.getInstance().textTweetURL(mediaId, replyToStatusId,tweetTextArea.getText().toString())
					, General.integerValues.Conn_RequestTextTweet, connectionHandler, 0);
			mNetworkThread.start();
			
		}
		/**
		 * Forwards the uploaded byte count as an Integer in a what 1 message, so progresshandler
		 * updates the bar on the main thread.
		 */
		@Override
		public void uploadedContent(int uploadProgress) {

			progresshandler.sendMessage(progresshandler.obtainMessage(1, Integer.valueOf(uploadProgress)));
		}

		/**
		 * Maps upload errors to dialogs: "SERVICE" and "NETWORK" pick fixed messages, and any
		 * other text is shown as the server's own message.
		 */
		@Override
		public void errorOccured(String error) {
			if(error.compareTo("SERVICE") == 0)
				dialogMsgHandler.sendEmptyMessage(SERVICES_FAIL);
			else if(error.compareTo("NETWORK") == 0 )
				dialogMsgHandler.sendEmptyMessage(NETWORK_ERR);
			else {
				errorMessage = error;
				dialogMsgHandler.sendEmptyMessage(SERVER_ERR);
			}
			
		}
		/**
		 * Body of the uploadData thread started by parseNetworkData. It reads the stored login
		 * details, falling back to "NoDetails" when none were saved. It hands them to
		 * HTTPChunkUpload with the file stream, media id, size and mime type, and registers this
		 * activity to receive progress, finish and errors.
		 */
		@Override
		public void run() {
			
		
			SharedPreferences authenticationDetails = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
			String userInfo = authenticationDetails.getString("AuthenticationDetails", "NoDetails");

			objHTTPChunkUpload = new HTTPChunkUpload(objFileHandler.getFileStream(Path),mediaId,objFileHandler.getFileSize(Path),mimeType,userInfo);
			objHTTPChunkUpload.registerObserver(this);
			objHTTPChunkUpload.startUpload();
			
		}
		
		/**
		 * Created with the activity, so its messages are handled on the thread that built the
		 * activity.
		 */
		Handler progresshandler = new Handler() {
			public void handleMessage(Message msg) {
				 switch(msg.what) {
					case REMOVE_CUSTOM_DIALOG:
						objCustomDialog.show();
						break;
					case 1:
			    			 Integer uploadedData = (Integer)msg.obj;
							 // The product is computed as a long so large files do not overflow,
							 // since 30,000,000 bytes times 100 exceeds the int range. For
							 // example, 512,000 of 2,048,000 bytes gives 25.
							 objCustomDialog.objProgressBar.setProgress((int) (uploadedData.intValue() * 100L / fileSize));
							 break;
					 }
			}
		};

		/**
		 * Shows every outcome. Each failure closes the progress dialog, shows a message, clears
		 * httpUpload and resets the reply target. SERVICES_FAIL leaves
		 * TimelineActivity._isRefreshRequired untouched, while the other two failures set it
		 * false.
		 */
		Handler dialogMsgHandler = new Handler() {
			public void handleMessage(Message msg) {
				 switch(msg.what) {
				 	case REMOVE_CUSTOM_DIALOG:
				 			objCustomDialog.dismiss();
				 			break;
				 	case SERVER_ERR:
				 			if(objCustomDialog.isShowing())
				 				objCustomDialog.dismiss();
							objMessageDisplayDialog.setDialogTitle("Tweeting Failed");
							objMessageDisplayDialog.setMessage(errorMessage);
							objMessageDisplayDialog.displayDialog();
							// Reset so that a retry starts a new chunk upload.
							httpUpload = false;
							if(replyToUser.compareTo("") != 0) {
								replyToUser = ""; //Back to Initial State.
								TimelineActivity._isRefreshRequired = false;
							}
							break;
				 	case NETWORK_ERR:
				 			if(objCustomDialog.isShowing())
				 				objCustomDialog.dismiss();
				 			objMessageDisplayDialog.setDialogTitle("Network Failure");
				 			objMessageDisplayDialog.setMessage(" Network Error. Please try after sometime.");
				 			objMessageDisplayDialog.displayDialog();
				 			httpUpload = false;
							if(replyToUser.compareTo("") != 0) {
								replyToUser = ""; //Back to Initial State.
								TimelineActivity._isRefreshRequired = false;
							}
							break;
				 	case UPDATE_SUCCESS:
				 			if(objCustomDialog.isShowing())
				 				objCustomDialog.dismiss();
				 			objMessageDisplayDialog.setDialogTitle("Tweet updated successfully");
				 			objMessageDisplayDialog.setMessage(" You may check your media in Timeline or Checkout tvider.com to enhance your Rich Media Tweeting Experience. ");
				 			objMessageDisplayDialog.displayDialog();
							// The timeline is flagged for refresh only after a successful reply;
							// replyToUser ends up empty either way.
							if(replyToUser.compareTo("") == 0) {
								replyToUser = ""; //Back to Initial State.
								TimelineActivity._isRefreshRequired = false;
							}
							else {
								replyToUser = ""; 
								TimelineActivity._isRefreshRequired = true;
							}
							
							break;
				 	case SERVICES_FAIL:
				 			if(objCustomDialog.isShowing())
				 				objCustomDialog.dismiss();
				 			objMessageDisplayDialog.setDialogTitle("Service Error");
				 			objMessageDisplayDialog.setMessage(" Services are Unavailable. Please Try After Sometime. ");
				 			objMessageDisplayDialog.displayDialog();
				 			httpUpload = false;
							if(replyToUser.compareTo("") != 0) {
								replyToUser = ""; //Back to Initial State.
							}
							break;
					  default : break;	
				 }
				
			}
		};

	/**
	 * Receives the end of both network requests. The stage a body belongs to is decided by
	 * UPLOAD_PROCEDURE, not by the message.
	 */
	NetworkDownloadHandler connectionHandler = new NetworkDownloadHandler() {
		@Override
		public void handleMessage(Message msg) {

			switch(msg.what) {
			// MSG_FINISHED carries a response body. MSG_ERROR signals a failed connection and clears
			// mNetworkThread.
			case MSG_FINISHED:
			
				String responseMsg = (String)msg.obj;
				parseNetworkData(responseMsg);
				break;
			case MSG_ERROR:

				mNetworkThread = null;
				dialogMsgHandler.sendEmptyMessage(NETWORK_ERR);
				break;
			}
		}
	};
}
