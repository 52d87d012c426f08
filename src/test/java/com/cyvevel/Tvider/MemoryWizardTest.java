/*
 * Runs the memory wizard from the main menu against a test content provider registered under the
 * media authority, so the app's media store queries reach rows that each test adds. pick acts as
 * the device's picker by sending a chosen address back as the activity result. assertComposes then
 * opens the composer and checks the file path it resolved from that address. The song tests drive
 * SongPickerActivity's list over the same rows, including a row removed while the picker was
 * stopped.
 */
package com.cyvevel.Tvider;

import static com.cyvevel.Tvider.ScreenSteps.fromMainMenu;
import static com.cyvevel.Tvider.ScreenSteps.open;
import static com.cyvevel.Tvider.ScreenSteps.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvevel.Tvider.Activities.MemoryWizardActivity;
import com.cyvevel.Tvider.Activities.SongPickerActivity;
import com.cyvevel.Tvider.Activities.TweetHandlerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The memory wizard from the main menu: pictures and videos come back from the device's picker
 * as media store addresses, songs from the wizard's own song picker over the media store.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryWizardTest
{
	/**
	 * Stands in for the device's media store ("media" authority) with rows that a test adds: a
	 * collection address lists its rows, a row's own address (collection/id) gives that row.
	 */
	public static class MediaStand extends ContentProvider
	{
		/**
		 * Parallel lists: entry i of collections is the collection address that row i belongs to.
		 */
		private final List<Uri> collections = new ArrayList<Uri>();
		private final List<ContentValues> rows = new ArrayList<ContentValues>();

		Uri add(Uri collection, long id, String... columnsAndValues)
		{
			ContentValues row = new ContentValues();
			row.put(MediaStore.MediaColumns._ID, id);
			// columnsAndValues alternates column names and values, so its length must be even;
			// with an odd length, reading the last name's value goes past the end of the array.
			for (int i = 0; i < columnsAndValues.length; i += 2)
				row.put(columnsAndValues[i], columnsAndValues[i + 1]);
			collections.add(collection);
			rows.add(row);
			// Returns the row's own address, the collection address with the id appended (7 gives
			// collection/7), which pick hands back as the chosen item.
			return ContentUris.withAppendedId(collection, id);
		}

		/**
		 * Drops the oldest row, so the next requery no longer sees it.
		 */
		void removeFirst()
		{
			collections.remove(0);
			rows.remove(0);
		}

		/**
		 * A row matches when the query is its collection or its own address; each cell comes from
		 * the projection's column, and is null for a column the row lacks.
		 */
		private MatrixCursor matching(Uri uri, String[] projection)
		{
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; i < rows.size(); i++)
				if (collections.get(i).equals(uri)
						|| ContentUris.withAppendedId(collections.get(i), rows.get(i).getAsLong("_id")).equals(uri))
				{
					MatrixCursor.RowBuilder row = cursor.newRow();
					for (String column : projection)
						row.add(rows.get(i).get(column));
				}
			return cursor;
		}

		@Override
		public Cursor query(final Uri uri, final String[] projection, String selection, String[] selectionArgs,
				String sortOrder)
		{
			// As the media store's cursor does, a requery reads the rows again.
			return new MatrixCursor(projection)
			{
				// The matching rows are copied into a snapshot when the cursor is made; the outer
				// cursor holds no rows of its own.
				private MatrixCursor matched = matching(uri, projection);

				@Override
				public boolean requery()
				{
					// Rebuilding the snapshot is what lets a requery see rows added or removed
					// since, as the song picker test needs.
					matched = matching(uri, projection);
					return super.requery();
				}

				@Override
				public int getCount()
				{
					// Only the count and strings come from the snapshot, which are what the tests
					// read.
					return matched.getCount();
				}

				@Override
				public String getString(int column)
				{
					// Moves the snapshot to the outer cursor's current row before reading from it.
					matched.moveToPosition(getPosition());
					return matched.getString(column);
				}
			};
		}

		@Override
		public boolean onCreate()
		{
			// Returning true reports that the provider started.
			return true;
		}

		@Override
		public String getType(Uri uri)
		{
			// The other operations answer with nothing; the tests only query.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values)
		{
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs)
		{
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
		{
			return 0;
		}
	}

	private MediaStand media;

	@Before
	public void deviceMediaStore()
	{
		// Registering under the media authority makes MediaStore addresses resolve to this
		// provider during the test.
		media = Robolectric.buildContentProvider(MediaStand.class).create("media").get();
	}

	private static void assertComposes(String mimeType, String path, Intent intent) throws Exception
	{
		// The MIME TYPE extra and the composer's private Path field show which file the composer
		// took.
		assertEquals(TweetHandlerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(mimeType, intent.getStringExtra("MIME TYPE"));
		TweetHandlerActivity handler = open(intent);
		assertEquals(path, ReflectionHelpers.getField(handler, "Path"));
	}

	/** Presses the wizard's button, and the device's picker answers with the given item. */
	private static Intent pick(int buttonID, String mimeType, Uri item) throws Exception
	{
		MemoryWizardActivity wizard = fromMainMenu(3);
		Intent picker = press(wizard, buttonID);
		// The wizard asks the system picker with ACTION_PICK and the wanted media type.
		assertEquals(Intent.ACTION_PICK, picker.getAction());
		assertEquals(mimeType, picker.getType());

		// receiveResult delivers the picked address as if the picker had returned; the wizard
		// should then start the composer and finish.
		shadowOf(wizard).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(item));
		assertTrue(wizard.isFinishing());
		return shadowOf(wizard).getNextStartedActivity();
	}

	@Test
	public void pickedPictureIsComposedWithItsFile() throws Exception
	{
		Uri picture = media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7,
				MediaStore.Images.Media.DATA, "/storage/DCIM/harbour.jpg");

		// Button 0 picks a picture: the address ending in 7 resolves through the provider's DATA
		// column to the file path.
		assertComposes("image/*", "/storage/DCIM/harbour.jpg", pick(0, "image/*", picture));
	}

	@Test
	public void pickedVideoIsComposedWithItsFile() throws Exception
	{
		Uri video = media.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 12,
				MediaStore.Video.Media.DATA, "/storage/DCIM/kite.mp4");

		// Button 1 works the same way for a video, through id 12.
		assertComposes("video/*", "/storage/DCIM/kite.mp4", pick(1, "video/*", video));
	}

	private void twoSongs()
	{
		// Two rows in the audio collection, each with path, display name and album; the provider
		// ignores sort order, so they come back in the order they were added.
		media.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1, MediaStore.Audio.Media.DATA,
				"/storage/Music/rain.mp3", MediaStore.Audio.Media.DISPLAY_NAME, "rain.mp3",
				MediaStore.Audio.AudioColumns.ALBUM, "Weather");
		media.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 2, MediaStore.Audio.Media.DATA,
				"/storage/Music/tide.mp3", MediaStore.Audio.Media.DISPLAY_NAME, "tide.mp3",
				MediaStore.Audio.AudioColumns.ALBUM, "Sea");
	}

	@Test
	public void songPickerFollowsASongRemovedWhileItWasAway()
	{
		twoSongs();
		ActivityController<SongPickerActivity> picker = Robolectric.buildActivity(SongPickerActivity.class).setup();
		// Stops the picker, then removes the first song while it is away.
		picker.pause().stop();
		media.removeFirst();
		// The host's part: on restart the platform queries managed cursors again, which
		// Robolectric, keeping them itself, does not do.
		for (Cursor cursor : shadowOf(picker.get()).getManagedCursors())
			cursor.requery();
		picker.restart().start().resume();
		ShadowLooper.idleMainLooper();

		ListView list = ScreenSteps.find(picker.get().getWindow().getDecorView(), ListView.class);
		// One row is left and it is tide.mp3, so the adapter follows the requeried cursor.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("tide.mp3", ((TextView) row.findViewWithTag("titleview")).getText().toString());
	}

	@Test
	public void songPickerListsDeviceAudioAndComposesTheChosenSong() throws Exception
	{
		twoSongs();
		MemoryWizardActivity wizard = fromMainMenu(3);
		Intent songs = press(wizard, 2);
		SongPickerActivity picker = open(songs);

		ListView list = ScreenSteps.find(picker.getWindow().getDecorView(), ListView.class);
		assertEquals(2, list.getAdapter().getCount());
		// Position 1 is the second song added, tide.mp3 from the album Sea.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("tide.mp3", ((TextView) row.findViewWithTag("titleview")).getText().toString());
		assertEquals("Sea", ((TextView) row.findViewWithTag("albumview")).getText().toString());

		// Clicking the row sets RESULT_OK and finishes the picker; its result intent is then given
		// to the wizard, which should compose the song's file as audio.
		list.performItemClick(row, 1, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertTrue(picker.isFinishing());
		shadowOf(wizard).receiveResult(songs, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertComposes("audio/*", "/storage/Music/tide.mp3", shadowOf(wizard).getNextStartedActivity());
	}
}
