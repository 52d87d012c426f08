/*
 * Runs SplashActivity, lets its 3-second timer pass, and checks which screen it starts: the login
 * screen with no stored login, the main menu with one.
 */
package com.cyvevel.Tvider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.cyvevel.Tvider.Activities.LogInActivity;
import com.cyvevel.Tvider.Activities.SplashActivity;
import com.cyvevel.Tvider.Activities.TviderMainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest
{
	private String nextAfterSplash()
	{
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Idling three seconds of looper time fires the timer without waiting in real time.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void freshInstallOpensLogin()
	{
		assertEquals(LogInActivity.class.getName(), nextAfterSplash());
	}

	@Test
	public void storedLoginOpensMainMenu()
	{
		// No server runs in this test, so only the stored value decides the next screen.
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
				.edit().putString("AuthenticationDetails", "Basic dTpw").commit();
		assertEquals(TviderMainMenuActivity.class.getName(), nextAfterSplash());
	}
}
