/*
 * Builds the main menu before each test and checks its grid of six buttons. Ids 0 to 4 each start
 * their screen, and logout (id 5) clears the two stored login entries in MyPrefsFile, starts the
 * login screen and finishes the menu. The layout test checks that the first two buttons share a
 * row and the third starts the next. opens clicks a button and reads the class of the next
 * activity Robolectric recorded as started.
 */
package com.cyvevel.Tvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.cyvevel.Tvider.Activities.AudioRecorderActivity;
import com.cyvevel.Tvider.Activities.CamCorderActivity;
import com.cyvevel.Tvider.Activities.CameraActivity;
import com.cyvevel.Tvider.Activities.LogInActivity;
import com.cyvevel.Tvider.Activities.MemoryWizardActivity;
import com.cyvevel.Tvider.Activities.TimelineActivity;
import com.cyvevel.Tvider.Activities.TviderMainMenuActivity;
import com.cyvevel.Tvider.ImageButton.TviderImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest
{
	private TviderMainMenuActivity menu;

	/**
	 * Frames come with the clock, as on a device: the menu's message animation restarts itself at
	 * its end, so frames that came at once would never let the looper idle.
	 */
	@Before
	public void openMenu()
	{
		// Set before the activity is built, because setup already runs the main looper.
		ShadowChoreographer.setPaused(true);
		menu = Robolectric.buildActivity(TviderMainMenuActivity.class).setup().get();
		// Runs the looper for 100 ms of clock time, so work and frames due in that time run before
		// the tests read views.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
	}

	private TviderImageButton button(int id)
	{
		return (TviderImageButton) menu.findViewById(id);
	}

	private String opens(int id)
	{
		button(id).performClick();
		// getNextStartedActivity takes the intent off Robolectric's list, so each opens call sees
		// only the screen its own click started.
		return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void eachButtonOpensItsScreen()
	{
		assertEquals(CameraActivity.class.getName(), opens(0));
		assertEquals(CamCorderActivity.class.getName(), opens(1));
		assertEquals(AudioRecorderActivity.class.getName(), opens(2));
		assertEquals(MemoryWizardActivity.class.getName(), opens(3));
		assertEquals(TimelineActivity.class.getName(), opens(4));
	}

	@Test
	public void gridPlacesTheSixButtonsRowByRow()
	{
		View first = button(0), second = button(1), third = button(2);
		ViewGroup grid = (ViewGroup) first.getParent();
		assertEquals(6, grid.getChildCount());
		// Same top and a larger left put button 1 beside button 0; same left and a larger top put
		// button 2 on the next row, so each row here holds two buttons.
		assertEquals(first.getTop(), second.getTop());
		assertTrue(second.getLeft() > first.getLeft());
		assertEquals(first.getLeft(), third.getLeft());
		assertTrue(third.getTop() > first.getTop());
	}

	@Test
	public void logoutClearsTheStoredLoginAndOpensLogin()
	{
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		// Both entries are stored first, so that the test can see logout remove them.
		prefs.edit().putString("AuthenticationDetails", "Basic dTpw").putString("ScreenNameDetails", "u").commit();
		assertEquals(LogInActivity.class.getName(), opens(5));
		assertFalse(prefs.contains("AuthenticationDetails"));
		assertFalse(prefs.contains("ScreenNameDetails"));
		assertTrue(menu.isFinishing());
	}
}
