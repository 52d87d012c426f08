/*
 * Signs in through LogInActivity against the ApiStandIn server and checks three outcomes: an
 * accepted login stores the screen name and Basic login and starts the main menu, a refused one
 * shows the server's message and stores nothing, and a stopped server shows a network failure
 * dialog.
 */
package com.cyvevel.Tvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.cyvevel.Tvider.Activities.LogInActivity;
import com.cyvevel.Tvider.Activities.TviderMainMenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Login against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class ServerLogInTest
{
	@Before
	public void startServer() throws Exception
	{
		// start does nothing while the server answers, so it relaunches the server only after the
		// test that stopped it.
		ServerJobs.start();
	}

	private LogInActivity logIn(String user, String password)
	{
		// Ids 0 and 1 are the name and password fields, and 2 the button that sends them.
		LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
		((EditText) login.findViewById(0)).setText(user);
		((EditText) login.findViewById(1)).setText(password);
		login.findViewById(2).performClick();
		return login;
	}

	@Test
	public void acceptedLoginStoresUserAndOpensMainMenu() throws Exception
	{
		LogInActivity login = logIn("alice", "wonderland");
		// The activity finishing is taken as the sign that the login went through.
		ServerJobs.waitFor("the main menu", login::isFinishing);

		SharedPreferences prefs = login.getSharedPreferences("MyPrefsFile", 0);
		assertEquals("alice", prefs.getString("ScreenNameDetails", null));
		// The stored value must be exactly what basic builds from the password in stubs/accounts.
		assertEquals(ServerJobs.basic("alice"), prefs.getString("AuthenticationDetails", null));
		assertEquals(TviderMainMenuActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusedLoginShowsServerMessage() throws Exception
	{
		LogInActivity login = logIn("alice", "rabbit");
		ServerJobs.waitFor("the failure", () -> ServerJobs.showing("Login Failed"));

		assertTrue(ServerJobs.dialogTexts().contains("Invalid user name or password"));
		assertNull(login.getSharedPreferences("MyPrefsFile", 0).getString("AuthenticationDetails", null));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void stoppedServerShowsNetworkFailure() throws Exception
	{
		ServerJobs.stop();
		// With the port closed the login request cannot connect, which must show a dialog rather
		// than start a screen.
		LogInActivity login = logIn("alice", "wonderland");
		ServerJobs.waitFor("the failure", () -> ServerJobs.showing("Network Failure"));

		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
