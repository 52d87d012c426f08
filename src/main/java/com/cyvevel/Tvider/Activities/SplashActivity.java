/*
 * Shows a SplashView in portrait with no title bar and logs an integer read from resources. After
 * SPLASH_TIMER milliseconds it opens the main menu when the "AuthenticationDetails" preference
 * holds a saved value, or the login screen otherwise. Either way the splash finishes, so Back does
 * not return to it.
 */
package com.cyvevel.Tvider.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import com.cyvevel.Tvider.Views.SplashView;

public class SplashActivity extends Activity
{
	/**
	 * Delay before leaving the splash: 3000 ms, three seconds.
	 */
	private int SPLASH_TIMER = 3000;
	
	public void onCreate(Bundle savedInstance)
	{
		super.onCreate(savedInstance);
		
		setTitle("Tvider - Way for Expression");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		initSplashScreen();
		
	}
	
	public void initSplashScreen()
	{
		SplashView objSplashView = new SplashView(this);
		setContentView(objSplashView);
		Resources res = new Resources(getAssets(), null, null);
		
		Log.v("SDK Version Detail :: "+res.getInteger(R.SDKDetails.sdk_version),
				  "SDK Version Detail :: "+res.getInteger(R.SDKDetails.sdk_version));
		
		// The Handler is created on the main thread, so run executes there after the delay.
		new Handler().postDelayed( new Runnable()
		{
			public void run()
			{
				// Nothing opens once the user has left the splash with Back.
				if (isFinishing())
					return;
				SharedPreferences AuthDetails = getSharedPreferences("MyPrefsFile", MODE_PRIVATE); //Authentication Details
				// The "NoDetails" default marks a missing key; a stored value equal to "NoDetails"
				// is also sent to the login screen.
				if (AuthDetails.getString("AuthenticationDetails", "NoDetails").compareTo("NoDetails")!=0)
				{
					Intent mainIntent = new Intent(SplashActivity.this, TviderMainMenuActivity.class);
					startActivity(mainIntent);
					SplashActivity.this.finish();
				}
				else // Authentication details not saved.
				{
					Intent mainIntent = new Intent(SplashActivity.this, LogInActivity.class);
					startActivity(mainIntent);
					SplashActivity.this.finish();
				}
			}
		}, 
		SPLASH_TIMER);
	}
}
