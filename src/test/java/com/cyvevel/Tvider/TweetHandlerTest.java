package com.cyvevel.Tvider;

import static com.cyvevel.Tvider.ScreenSteps.answerLatestDialog;
import static com.cyvevel.Tvider.ScreenSteps.button;
import static com.cyvevel.Tvider.ScreenSteps.find;
import static com.cyvevel.Tvider.ScreenSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvevel.Tvider.Activities.TweetHandlerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The tweet handler before any upload: the text counter and leaving without tweeting.
 */
@RunWith(RobolectricTestRunner.class)
public class TweetHandlerTest
{
	@Before
	public void insertCard()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private static TweetHandlerActivity compose(String mimeType) throws Exception
	{
		return open(new Intent(RuntimeEnvironment.getApplication(), TweetHandlerActivity.class)
				.putExtra("MIME TYPE", mimeType));
	}

	private static File file(File dir, String name) throws IOException
	{
		File file = new File(dir, name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file))
		{
			out.write(new byte[] {1, 2, 3});
		}
		return file;
	}

	@Test
	public void counterCountsDownFrom115AndOverLimitDisablesUpdate() throws Exception
	{
		TweetHandlerActivity handler = compose("image/*");
		View screen = handler.getWindow().getDecorView();
		EditText text = find(screen, EditText.class);
		text.setText("hello");
		TextView counter = ServerJobs.find(screen, TextView.class, view -> "110".equals(view.getText().toString()));
		assertNotNull(counter);
		assertTrue(button(screen, 2).isEnabled());

		text.setText("x".repeat(116));
		assertEquals("-1", counter.getText().toString());
		assertEquals(Color.RED, counter.getCurrentTextColor());
		assertFalse(button(screen, 2).isEnabled());
		text.onEditorAction(EditorInfo.IME_ACTION_GO);
		assertNull(ReflectionHelpers.getField(handler, "mNetworkThread"));

		text.setText("x".repeat(115));
		assertEquals("0", counter.getText().toString());
		assertEquals(Color.BLACK, counter.getCurrentTextColor());
		assertTrue(button(screen, 2).isEnabled());
	}

	@Test
	public void discardDeletesTheAppsRecordingButNotAPickedSong() throws Exception
	{
		File recording = file(Environment.getExternalStorageDirectory(), "Tvider/audioPublish.mp4");
		TweetHandlerActivity handler = compose("audio/*");
		handler.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ServerJobs.showing("Discarding Tweet"));

		answerLatestDialog("Continue");
		assertTrue(recording.exists());
		assertFalse(handler.isFinishing());

		button(handler.getWindow().getDecorView(), 1).performClick();
		answerLatestDialog("Discard");
		assertFalse(recording.exists());
		assertTrue(handler.isFinishing());

		File song = file(RuntimeEnvironment.getApplication().getFilesDir(), "Music/tide.mp3");
		TweetHandlerActivity.audioPath = song.getPath();
		TweetHandlerActivity picked = compose("audio/*");
		button(picked.getWindow().getDecorView(), 1).performClick();
		answerLatestDialog("Discard");
		assertTrue(song.exists());
		assertTrue(picked.isFinishing());
	}
}
