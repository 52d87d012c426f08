package com.cyvevel.Tvider;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.cyvevel.Tvider.Activities.TviderMainMenuActivity;
import com.cyvevel.Tvider.ImageButton.TviderImageButton;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;


/**
 * What a user and the host do on the capture and compose screens: press a button, start the
 * screen that was asked for, answer a dialog, and the surface callbacks that Robolectric never
 * makes.
 */
final class ScreenSteps
{
	private ScreenSteps()
	{
	}

	static <T extends View> T find(View root, Class<T> type)
	{
		return ServerJobs.find(root, type, view -> true);
	}

	static TviderImageButton button(View root, int buttonID)
	{
		return ServerJobs.find(root, TviderImageButton.class, button -> button.buttonID == buttonID);
	}

	/**
	 * Lets the time of a frame pass. With frames paced by the clock, a screen that asked for a
	 * layout holds back the main thread's messages until its next frame, as on a device.
	 */
	static void frame()
	{
		shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
	}

	/** Presses the screen's button and returns the activity that it started, if any. */
	static Intent press(Activity screen, int buttonID)
	{
		button(screen.getWindow().getDecorView(), buttonID).performClick();
		frame();
		return shadowOf(screen).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws ClassNotFoundException
	{
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Starts the main menu and opens the screen behind its button. Frames come with the clock, as
	 * on a device: the menu's message animation restarts itself at its end.
	 */
	static <T extends Activity> T fromMainMenu(int buttonID) throws ClassNotFoundException
	{
		ShadowChoreographer.setPaused(true);
		Activity menu = Robolectric.buildActivity(TviderMainMenuActivity.class).setup().get();
		return open(press(menu, buttonID));
	}

	/**
	 * The host's part for a screen with a SurfaceView: a surface appears and gets its size. The
	 * holder hands out a surface, as a device's does.
	 */
	static void hostSurface(Activity screen)
	{
		SurfaceView view = find(screen.getWindow().getDecorView(), SurfaceView.class);
		ShadowSurfaceView.FakeSurfaceHolder callbacks = shadowOf(view).getFakeSurfaceHolder();
		final Surface surface = new Surface(new SurfaceTexture(0));
		SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder()
		{
			@Override
			public Surface getSurface()
			{
				return surface;
			}
		};
		for (SurfaceHolder.Callback callback : callbacks.getCallbacks())
		{
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGB_565, 480, 320);
		}
	}

	/** Presses "Discard" or "Continue" on the latest dialog. */
	static void answerLatestDialog(String tag)
	{
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.getWindow().getDecorView().findViewWithTag(tag).performClick();
		frame();
	}
}
