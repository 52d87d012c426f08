/*
 * Fills the login screen's two fields with invalid input, clicks the view with id 2, and expects
 * the Validation Error dialog and no new screen.
 */
package com.cyvevel.Tvider;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.cyvevel.Tvider.Activities.LogInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogInTest
{
	private void assertValidationError(String user, String password)
	{
		LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
		((EditText) login.findViewById(0)).setText(user);
		((EditText) login.findViewById(1)).setText(password);
		login.findViewById(2).performClick();

		assertTrue(ServerJobs.showing("Validation Error"));
		// No activity is started, so validation stops the login before it goes any further.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void emptyUserNameShowsValidationError()
	{
		assertValidationError("", "secret");
	}

	@Test
	public void blankPasswordShowsValidationError()
	{
		// A password made of just a space counts as blank, just as an empty user name does.
		assertValidationError("alice", " ");
	}
}
