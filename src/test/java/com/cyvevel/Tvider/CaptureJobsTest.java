/*
 * Drives the camera, camcorder and audio recorder screens under Robolectric, each reached through
 * ScreenSteps from the main menu, and checks what each press leads to: a preview screen, a player
 * intent, the tweet composer, or nothing. The test plays the device's part. Shadow classes make
 * the camera preview or the recorder fail, and record writes the file a recorder would leave.
 * insertCard mounts the card and clears the failure switches before each test, and captured files
 * are looked for under the Tvider folder of the shadowed external storage.
 */
package com.cyvevel.Tvider;

import static com.cyvevel.Tvider.ScreenSteps.answerLatestDialog;
import static com.cyvevel.Tvider.ScreenSteps.button;
import static com.cyvevel.Tvider.ScreenSteps.find;
import static com.cyvevel.Tvider.ScreenSteps.frame;
import static com.cyvevel.Tvider.ScreenSteps.fromMainMenu;
import static com.cyvevel.Tvider.ScreenSteps.hostSurface;
import static com.cyvevel.Tvider.ScreenSteps.open;
import static com.cyvevel.Tvider.ScreenSteps.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cyvevel.Tvider.Activities.AudioRecorderActivity;
import com.cyvevel.Tvider.Activities.CamCorderActivity;
import com.cyvevel.Tvider.Activities.CameraActivity;
import com.cyvevel.Tvider.Activities.ImagePreviewActivity;
import com.cyvevel.Tvider.Activities.TweetHandlerActivity;
import com.cyvevel.Tvider.Activities.VideoPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera, camcorder and audio recorder, each started from the main menu's button, with their
 * preview screens.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureJobsTest
{
	/** A camera whose preview cannot be shown on the surface, as a device may report. */
	@Implements(Camera.class)
	public static class NoPreviewCamera extends ShadowCamera
	{
		@Implementation
		@Override
		protected void setPreviewDisplay(SurfaceHolder holder)
		{
			// The type argument makes the compiler treat the checked IOException as unchecked, so
			// it can be thrown from an override that declares none.
			CaptureJobsTest.<RuntimeException>raise(new IOException("No preview"));
		}
	}

	/** A recorder that fails as a device's does: prepare when it cannot write, stop before any data. */
	@Implements(MediaRecorder.class)
	public static class FailingRecorder extends ShadowMediaRecorder
	{
		/**
		 * Static so a test can set them before the activity builds its own recorder, and every
		 * FailingRecorder shadow reads the same switches.
		 */
		static boolean failPrepare, failStop;

		@Implementation
		@Override
		protected void prepare()
		{
			if (failPrepare)
				throw new IllegalStateException("Cannot prepare");
			super.prepare();
		}

		@Implementation
		@Override
		protected void stop()
		{
			if (failStop)
				throw new RuntimeException("stop failed: no data");
			super.stop();
		}
	}

	/** Throws a checked exception where the shadow's signature declares none, as the device's call does. */
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> void raise(Throwable e) throws E
	{
		// The cast to E is erased at run time, so the exception is thrown as it is, whatever its
		// type.
		throw (E) e;
	}

	@Before
	public void insertCard()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Cleared here because static switches outlive the test that set them and would otherwise
		// make later tests fail.
		FailingRecorder.failPrepare = FailingRecorder.failStop = false;
	}


	private static File card(String name)
	{
		// Resolves a name inside the app's Tvider folder on the shadowed storage, where the tests
		// expect captured files.
		return new File(Environment.getExternalStorageDirectory(), "Tvider/" + name);
	}

	/** The device's part of a recording: the recorder leaves a file at its output path. */
	private static void record(String path) throws IOException
	{
		try (FileOutputStream out = new FileOutputStream(path))
		{
			// Writes a few bytes so the file exists and is not empty, as a finished recording
			// would be.
			out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
		}
	}

	private static void assertOpens(Class<?> screen, String mimeType, Intent intent)
	{
		// Compares class names because the intent names its target by component; a null mimeType
		// skips the extra check, as the tests do for preview screens.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		if (mimeType != null)
			assertEquals(mimeType, intent.getStringExtra("MIME TYPE"));
	}

	private static void assertPlays(File file, String mimeType, Intent intent)
	{
		// A playback intent is ACTION_VIEW on the file's own file URI, with the media type set.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.fromFile(file), intent.getData());
		assertEquals(mimeType, intent.getType());
	}

	@Test
	public void cameraPictureIsPreviewedRetakenAndTweeted() throws Exception
	{
		CameraActivity camera = fromMainMenu(0);
		hostSurface(camera);

		// Button 0 takes the picture: the screen should save imagePublish.jpg, start the preview
		// and finish itself.
		Intent preview = press(camera, 0);

		File picture = card("imagePublish.jpg");
		assertTrue(picture.length() > 0);
		assertOpens(ImagePreviewActivity.class, null, preview);
		assertTrue(camera.isFinishing());

		ImagePreviewActivity shown = open(preview);
		ImageView image = find(shown.getWindow().getDecorView(), ImageView.class);
		// Robolectric's bitmap shadow keeps the path the bitmap was decoded from, which shows that
		// the preview loaded the saved picture.
		assertEquals(picture.getAbsolutePath(),
				shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromPath());
		// Button 1 on the preview goes back to the camera to retake; button 2, on a fresh preview
		// from the same intent, opens the composer with an image type.
		assertOpens(CameraActivity.class, null, press(shown, 1));
		assertOpens(TweetHandlerActivity.class, "image/*", press(open(preview), 2));
	}

	@Test
	public void cameraWithoutCardWarnsAndTakesNoPictureUntilOneIsInserted() throws Exception
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		CameraActivity camera = fromMainMenu(0);
		hostSurface(camera);

		// With the card removed, the press opens nothing and leaves no file; once the card is
		// mounted again the same screen works, so the check is made at each press and not only
		// when the screen starts.
		assertNull(press(camera, 0));
		assertEquals("Please insert SD Card before capturing media.", ShadowToast.getTextOfLatestToast());
		assertFalse(card("imagePublish.jpg").exists());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertOpens(ImagePreviewActivity.class, null, press(camera, 0));
	}

	@Test
	public void camcorderClipIsPreviewedPlayedRetakenAndTweeted() throws Exception
	{
		CamCorderActivity camcorder = fromMainMenu(1);
		hostSurface(camcorder);

		// The first press starts recording and opens nothing. The test then writes the clip at the
		// recorder's output path, read through the private mMediaRecorder field, before the second
		// press stops the recording.
		assertNull(press(camcorder, 0));
		MediaRecorder recorder = ReflectionHelpers.getField(camcorder, "mMediaRecorder");
		File clip = new File(shadowOf(recorder).getOutputPath());
		record(clip.getPath());
		Intent preview = press(camcorder, 0);

		assertOpens(VideoPreviewActivity.class, null, preview);
		assertTrue(camcorder.isFinishing());
		VideoPreviewActivity shown = open(preview);
		// Button 3 on the video preview plays the clip in an outside viewer.
		assertPlays(clip, "video/*", press(shown, 3));
		assertOpens(CamCorderActivity.class, null, press(shown, 1));
		assertOpens(TweetHandlerActivity.class, "video/*", press(open(preview), 2));
	}

	@Test
	@Config(shadows = NoPreviewCamera.class)
	public void cameraWithoutPreviewTakesNoPictureAndCloses() throws Exception
	{
		CameraActivity camera = fromMainMenu(0);
		hostSurface(camera);

		// Preview setup fails, so the press takes no picture; Back still closes the screen.
		assertNull(press(camera, 0));
		assertFalse(card("imagePublish.jpg").exists());
		camera.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(camera.isFinishing());
	}

	@Test
	@Config(shadows = FailingRecorder.class)
	public void recorderThatCannotPrepareOrStopsTooSoonGivesNoClip() throws Exception
	{
		FailingRecorder.failPrepare = true;
		CamCorderActivity unprepared = fromMainMenu(1);
		hostSurface(unprepared);
		// With prepare failing, the first press opens nothing and the screen stays open; the
		// second press closes it.
		assertNull(press(unprepared, 0));
		assertFalse(unprepared.isFinishing());
		assertNull(press(unprepared, 0));
		assertTrue(unprepared.isFinishing());

		FailingRecorder.failPrepare = false;
		FailingRecorder.failStop = true;
		CamCorderActivity camcorder = fromMainMenu(1);
		hostSurface(camcorder);
		// With stop failing, no clip comes out: both presses open nothing and the screen closes.
		assertNull(press(camcorder, 0));
		assertNull(press(camcorder, 0));
		assertTrue(camcorder.isFinishing());

		AudioRecorderActivity recorder = fromMainMenu(2);
		// The audio recorder under the same failing stop: after start and stop, buttons 2 and 3
		// (tweet and play in the other tests) stay disabled, since nothing was recorded.
		press(recorder, 1);
		press(recorder, 1);
		assertFalse(button(recorder.getWindow().getDecorView(), 2).isEnabled());
		assertFalse(button(recorder.getWindow().getDecorView(), 3).isEnabled());
	}

	@Test
	public void audioRecordingMovesProgressThenPlaysAndTweets() throws Exception
	{
		AudioRecorderActivity recorder = fromMainMenu(2);
		ProgressBar progress = find(recorder.getWindow().getDecorView(), ProgressBar.class);
		assertFalse(button(recorder.getWindow().getDecorView(), 3).isEnabled());

		press(recorder, 1);
		// Polls up to 100 times at 100 ms, about ten seconds in all, running a frame after each
		// sleep, until the progress bar leaves 0.
		for (int wait = 0; wait < 100 && progress.getProgress() == 0; wait++)
		{
			Thread.sleep(100);
			frame();
		}
		assertEquals(3, progress.getProgress());
		File recording = new File(recorder.path);
		// recorder.path is where the screen records; the file is written before the stop press, as
		// the device would have done.
		record(recording.getPath());
		press(recorder, 1);

		assertTrue(button(recorder.getWindow().getDecorView(), 3).isEnabled());
		// Once a recording exists, play is enabled and plays the file as audio, and tweet opens
		// the composer with an audio type.
		assertPlays(recording, "audio/*", press(recorder, 3));
		assertOpens(TweetHandlerActivity.class, "audio/*", press(recorder, 2));
	}

	@Test
	public void audioBackAsksBeforeDiscardingARecording() throws Exception
	{
		AudioRecorderActivity idle = fromMainMenu(2);
		// Back (button 0) with nothing recorded closes the screen at once.
		press(idle, 0);
		assertTrue(idle.isFinishing());

		AudioRecorderActivity recorder = fromMainMenu(2);
		press(recorder, 1);
		record(recorder.path);
		press(recorder, 1);
		press(recorder, 0);

		// After a recording, Back shows the discard dialog instead, and only the Discard answer
		// closes the screen.
		assertTrue(ServerJobs.showing("Discarding Tweet"));
		assertFalse(recorder.isFinishing());
		answerLatestDialog("Discard");
		assertTrue(recorder.isFinishing());
	}
}
