package com.cyvevel.Tvider.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.cyvevel.Tvider.R;
import com.cyvevel.Tvider.Dialogs.CancelOperationListener;
import com.cyvevel.Tvider.Dialogs.CustomAuthenticateUser;
import com.cyvevel.Tvider.Dialogs.MessageDisplayDialog;
import com.cyvevel.Tvider.ImageButton.ClickListener;
import com.cyvevel.Tvider.ImageButton.TviderImageButton;
import org.json.JSONException;
import org.json.JSONObject;
import com.cyvevel.Tvider.NetworkCall.NetworkDataCommunicator;
import com.cyvevel.Tvider.NetworkCall.NetworkDownloadHandler;
import com.cyvevel.Tvider.NetworkCall.TviderURLCreator;
import com.cyvevel.Tvider.Utils.General;
import biz.source_code.base64Coder.Base64Coder;
import com.cyvevel.Tvider.Views.LogInView;

/**
 * TviderLogIn Activity, from here user can do login. 
 * This activity also validates username and password.
 * It also handles the call of the class responsible Authenticate the 
 * User's Credentials.
 */

public class LogInActivity extends Activity implements ClickListener,
		CancelOperationListener, OnEditorActionListener {

	/** LogIn Button for authenticating the user */
	private TviderImageButton loginImageButton;
	/** Variable IDs for the LogIn's layout EditTexts and button */
	private final int USER_NAME_ID = 0, PASSWORD_ID = 1,LOGIN_BUT_ID = 2;

	/*Variable IDs used by Handler class*/
	/** Variable to send Authentication Dialog's handler to remove dialog */
	private final int REMOVE_CUSTOM_DIALOG = 0;
	/** Variable to send Authentication Dialog's handler to display server error */
	private final int SERVER_ERR = 1;
	/** Variable to send Authentication Dialog's handler to display network error */
	private final int NETWORK_ERR = 2;
	/** Variable to send Authentication Dialog's handler to display service error */
	private final int SERVICES_FAIL = 3;
	
	private EditText userNameEntry, passwordEntry;
	/** Labels for the user name and password*/
	private TextView userName, password;
	/** Instance of the Custom Dialog class*/
	private CustomAuthenticateUser objCustomAuthenticateUser;
	/** Instance of the MessageDisplayDialog class*/
	private MessageDisplayDialog objMessageDisplayDialog;
	/** String containing the error message to be displayed*/
	private String errorMessage;
	/** NetworkDataCommunicator instance for downloading the JSON response*/
	private NetworkDataCommunicator mNetworkThread;
		
	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		/*Setting Orientation of the screen in PORTRAIT view*/
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		/*Removing the Title Bar of the Screen*/
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		objMessageDisplayDialog = new MessageDisplayDialog(this);
		/*Initializing the LOG-In Page*/
		initLogInActivity();
	}

	/**
	 * Initialize the LOG IN Page for the Application.
	 */
	public void initLogInActivity() {
		/*Header layout parameters; the height is set below from the resources*/
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		res = new Resources(getAssets(),null,null);
		
		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		
		/* Creating and adding the header layout now having Login button*/

		LinearLayout header = new LinearLayout(this);
		header.setBackgroundResource(R.drawable.header);
		header.setOrientation(LinearLayout.HORIZONTAL);

		// For Login we need to add the button here
		loginImageButton = new TviderImageButton(this, R.drawable.button_login, R.drawable.button_login_hover,
										false,LOGIN_BUT_ID,null,false);
		
		loginImageButton.setOnClickListener(this);
		
		LinearLayout loginButtonLayout = new LinearLayout(this);
		
		loginButtonLayout.addView(loginImageButton);
		
		loginButtonLayout.setPadding(res.getInteger(R.LogInActivity.loginButtonLayout_left), res.getInteger(R.LogInActivity.loginButtonLayout_top),
				res.getInteger(R.LogInActivity.loginButtonLayout_right), res.getInteger(R.LogInActivity.loginButtonLayout_bottom));		
		
		header.setPadding(res.getInteger(R.LogInActivity.header_left), res.getInteger(R.LogInActivity.header_top),
				res.getInteger(R.LogInActivity.header_right), res.getInteger(R.LogInActivity.header_bottom));
		
		header.addView(loginButtonLayout);
		
		param.height = res.getInteger(R.LogInActivity.param_width_header);
		mainLayout.addView(header, param);

		// Creating the TextView for displaying User Name & Password

		userName = new TextView(this);
		password = new TextView(this);

		/*Creating the User Name and Password entry boxes*/
		
		userNameEntry = new EditText(this);
		passwordEntry = new EditText(this);

		// Creating the text
		userName.setText("Twitter ID / Email ");
		userName.setTextColor(Color.BLACK);
		userName.setTextSize(res.getInteger(R.LogInActivity.userName_textSize));
		password.setText("Password");
		password.setTextColor(Color.BLACK);
		password.setTextSize(res.getInteger(R.LogInActivity.password_textSize));

		/*Creating and assigning the User Name entry layout*/
		LinearLayout objUserNameEntryLinearLayout = new LinearLayout(this);
		
		userNameEntry.setWidth(res.getInteger(R.LogInActivity.userNameEntryLayout_width));
		userNameEntry.setHeight(res.getInteger(R.LogInActivity.userNameEntryLayout_height));
		userNameEntry.setHint("Twitter ID / Email ");
		userNameEntry.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		userNameEntry.setFocusableInTouchMode(true);
		userNameEntry.requestFocusFromTouch();
		userNameEntry.beginBatchEdit();
		userNameEntry.endBatchEdit();

		objUserNameEntryLinearLayout.addView(userNameEntry);
		userNameEntry.setSingleLine(true);

		// For setting the padding for the Password

		/*Creating and assigning the PassWord Layout*/
		LinearLayout objPasswordEntryLinearLayout = new LinearLayout(this);
		passwordEntry.setWidth(res.getInteger(R.LogInActivity.passwordEntryLayout_width));
		passwordEntry.setHeight(res.getInteger(R.LogInActivity.passwordEntryLayout_height));
		passwordEntry.setImeOptions(EditorInfo.IME_ACTION_DONE);
		passwordEntry.setHint("Password");
		passwordEntry.setOnEditorActionListener(this);
		passwordEntry.setSingleLine(true);
		passwordEntry.setTransformationMethod(PasswordTransformationMethod.getInstance());
		// For Adding the Password entry to the Linear Layout
		objPasswordEntryLinearLayout.addView(passwordEntry);

		// Setting the padding from the top of TextView
		int X = res.getInteger(R.LogInActivity.group_X);
		int Y = res.getInteger(R.LogInActivity.group_Y);

		int valueX = X + res.getInteger(R.LogInActivity.userName_offset_x);
		int valueY = Y + res.getInteger(R.LogInActivity.userName_offset_y);

		// User Name TextView padding
		userName.setPadding(valueX, valueY, 0, 0);

		// User Name Entry Edit box padding
		valueX = X + res.getInteger(R.LogInActivity.userNameEntry_offset_x);
		valueY = Y + res.getInteger(R.LogInActivity.userNameEntry_offset_y);

		objUserNameEntryLinearLayout.setPadding(valueX, valueY, 0, 0);
		
		// Password Text View padding
		valueX = X + res.getInteger(R.LogInActivity.password_offset_x);
		valueY = Y + res.getInteger(R.LogInActivity.password_offset_y);

		password.setPadding(valueX, valueY, 0, 0);

		// Password Entry Edit box padding
		valueX = X + res.getInteger(R.LogInActivity.passwordEntry_offset_x);
		valueY = Y + res.getInteger(R.LogInActivity.passwordEntry_offset_y);

		objPasswordEntryLinearLayout.setPadding(valueX, valueY, 0, 0);
		
		// Creating the relative layout used in the Log In Activity to handle all the addition, editions and removals
		RelativeLayout objRelativeLayout = new RelativeLayout(this);
		// Log in View drawn as the background
		LogInView objLogInView = new LogInView(this);

		objRelativeLayout.addView(objLogInView, 0);
// User Name included
		objRelativeLayout.addView(userName, 1);
		objRelativeLayout.addView(objUserNameEntryLinearLayout, 1);
// Password Included
		objRelativeLayout.addView(password, 1);
		objRelativeLayout.addView(objPasswordEntryLinearLayout, 1);
// Logging in Layout
		TextView LoggingMessage = new TextView(this);
		LoggingMessage.setText("If you don't have a Twitter account, you can sign up for free at Twitter.com.");
		valueX = (res.getInteger(R.LogInActivity.loggingMessage_offset_x)) + (res.getInteger(R.LogInActivity.loggingMessage_left));
		valueY = Y + res.getInteger(R.LogInActivity.loggingMessage_offset_y);
		LoggingMessage.setPadding(valueX, valueY, 0, 0);
		LoggingMessage.setTextColor(Color.BLACK);
		objRelativeLayout.addView(LoggingMessage);
		mainLayout.addView(objRelativeLayout);
		setContentView(mainLayout);	
		setFocusCycle();
	}

	/**
	 * This method set the focus cycle in the log IN page
	 */
	public void setFocusCycle() {
		
		
		userNameEntry.setId(USER_NAME_ID);
		passwordEntry.setId(PASSWORD_ID);
		loginImageButton.setId(LOGIN_BUT_ID);
		
		userNameEntry.setNextFocusDownId(passwordEntry.getId());
		passwordEntry.setNextFocusDownId(loginImageButton.getId());
		loginImageButton.setNextFocusDownId(userNameEntry.getId());
		
		userNameEntry.setNextFocusUpId(loginImageButton.getId());
		loginImageButton.setNextFocusUpId(passwordEntry.getId());
		passwordEntry.setNextFocusUpId(userNameEntry.getId());
		
	}

	/** 
	 * onEditorAction method is called when pressed enter key on the
	 * keyboard is pressed
	 */
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			onClick(loginImageButton);
			handled = true;
		}
		return handled;
	}

	/**
	 * Called when the corresponding button is clicked.
	 * 
	 * @param button
	 *            The clicked button.
	 */
	public void onClick(TviderImageButton button) {
		/*Continue only if the values of the username and password
		 * are not empty or blank spaces
		 */
		if( (userNameEntry.getText().toString().compareTo(" ") != 0) && 
				(userNameEntry.getText().toString().trim().compareTo("") != 0) ) {
			if( (passwordEntry.getText().toString().compareTo(" ") != 0) && 
					(passwordEntry.getText().toString().trim().compareTo("") != 0) ) {
				/**
				 * If User is not Authenticated we need to authenticate on Server first
				 * The Authentication process requires the username and password here
				 */
				objCustomAuthenticateUser = new CustomAuthenticateUser
						(this, "Authenticating, Please Wait...",this);
				objCustomAuthenticateUser.show();
				/*Setting the login username and password encoded in Base64 here*/
				String headers = "Basic "+
				Base64Coder.encodeString(userNameEntry.getText()+ ":" +passwordEntry.getText());
				/*Running the NetworkDataCommunicator class now*/
				mNetworkThread = new NetworkDataCommunicator(TviderURLCreator.getInstance().aunthenticationURL(),
											General.integerValues.Conn_AuthenticateUser, headers, connectionHandler);
				mNetworkThread.start();
				
				}
			else { 
				objMessageDisplayDialog.setDialogTitle("Validation Error");
				objMessageDisplayDialog.setMessage(" Twitter Username/Email or Password are not proper or empty ");
				objMessageDisplayDialog.displayDialog();
			}
		}
		else {
			objMessageDisplayDialog.setDialogTitle("Validation Error");
			objMessageDisplayDialog.setMessage(" Twitter Username/Email or Password are not proper or empty ");
			objMessageDisplayDialog.displayDialog();
		}
	}

	/**
	 * Handler class to handle the Thread / Server communication.
	 */
	Handler dailogHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case REMOVE_CUSTOM_DIALOG: {
					objCustomAuthenticateUser.dismiss();
					break;
				}
				case SERVER_ERR: {
					if(objCustomAuthenticateUser.isShowing())
						objCustomAuthenticateUser.dismiss();
					objMessageDisplayDialog.setDialogTitle("Login Failed");
					objMessageDisplayDialog.setMessage(errorMessage);
					objMessageDisplayDialog.displayDialog();
					break;
				}
				case NETWORK_ERR: {
					if(objCustomAuthenticateUser.isShowing())
						objCustomAuthenticateUser.dismiss();
					objMessageDisplayDialog.setDialogTitle("Network Failure");
					objMessageDisplayDialog.setMessage(" Network Error. Please try after sometime.");
					objMessageDisplayDialog.displayDialog();
					break;
				}
				case SERVICES_FAIL: {
					if(objCustomAuthenticateUser.isShowing())
						objCustomAuthenticateUser.dismiss();
					objMessageDisplayDialog.setDialogTitle("Service Error");
					objMessageDisplayDialog.setMessage(" Services are Unavailable. Please Try After Sometime. ");
					objMessageDisplayDialog.displayDialog();
					break;
				}
			}
		}
	};
	
	/** Handler to communicate with the thread*/
	NetworkDownloadHandler connectionHandler = new NetworkDownloadHandler() {
		public void handleMessage(Message msg) {
			switch (msg.what) { 
				/*Response complete*/
				case MSG_FINISHED: {
					String responseMsg = (String) msg.obj;
					parseNetworkData(responseMsg);
				break;
				}
				/*Network failed*/
				case MSG_ERROR: {
					/*Changing the networkThread to null */
					mNetworkThread = null;
					dailogHandler.sendEmptyMessage(NETWORK_ERR);
					break;
				}
				default:break;
			}
		}
	};
	
	/**
	 * Function to update the view after the thread has finished with its execution.
	 * 
	 * @param response - JSON String response to be parsed.
	 */
	public void update(String response) {
	parseNetworkData(response);
	}
	
	/**
	 * The method is called when the thread is completed.
	 * 
	 * @param response	JSON String response from the Thread.
	 */
	public void parseNetworkData(String response) {
		try {
			JSONObject parseObject = new JSONObject(response);
			
			/*Getting the error field here*/
			String error = parseObject.getString("error");
			/*Checking against null value for the error field*/
			if(error.compareTo("null") == 0) {
				/*Opening and setting the editor for the SharedPreferences here*/
				String result = parseObject.getString("result");
				JSONObject resultObject = new JSONObject(result);
				String screenName = resultObject.getString("screenName");
				
				SharedPreferences settings = getSharedPreferences
				("MyPrefsFile", MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				
				/*Setting the Screenname here now*/
				editor.putString("ScreenNameDetails", screenName);
				editor.commit();
				
				String userInfo = "Basic "+
				Base64Coder.encodeString(userNameEntry.getText()+ ":" +passwordEntry.getText());
				
				editor.putString("AuthenticationDetails", userInfo);
				editor.commit();
				
				Intent mainIntent = new Intent(this, TviderMainMenuActivity.class);
				startActivity(mainIntent);
				finish();
				dailogHandler.sendEmptyMessage(REMOVE_CUSTOM_DIALOG);
			} 
			/*Means error is not null*/
			else {
				JSONObject errorJSON = new JSONObject(error);
				errorMessage = errorJSON.getString("errorMessage");
				dailogHandler.sendEmptyMessage(SERVER_ERR);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			dailogHandler.sendEmptyMessage(SERVICES_FAIL);
		}
	}
	
	/**
	 * Called when the user cancels the authentication; stops the network thread.
	 */
	public void cancelOperationListener() {
		mNetworkThread.stopConnection();
	}
	/*The resource object*/
	private Resources res=null;
}
