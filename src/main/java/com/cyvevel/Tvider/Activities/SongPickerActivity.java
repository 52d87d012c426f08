/*
 * Lists the audio files of the external MediaStore in a ListView and reports the file path of the
 * tapped one back to the caller. initSongPickerActivity opens a managed cursor over five columns,
 * stores its row count in count, and MusicAdapter reads both count and the cursor directly to fill
 * each row with the display name and album. A tap moves the same cursor to the row, reads the DATA
 * column, writes it to MemoryWizardActivity.audioPath and finishes with RESULT_OK and no intent.
 * The cursor, count and column index are fields shared by the adapter, the click listener and the
 * data observer.
 */
package com.cyvevel.Tvider.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class SongPickerActivity extends Activity 
{
	private Resources res = null;
	
	public void onCreate(Bundle savedInstance)
	{
		super.onCreate(savedInstance);
		
		initSongPickerActivity();
	}
	
	ListView musiclist;
	int count;
	/**
	 * Shared scratch value: getView sets it to the DISPLAY_NAME and then the ALBUM index, the
	 * click listener sets it to DATA; each reads it right after setting it.
	 */
	int music_column_index;
	Cursor musiccursor;
	private void initSongPickerActivity()
	{
		System.gc();
		res = new Resources(getAssets(),null,null);
		
		setTitle("Audio");
		String[] proj = 
		{ 
			MediaStore.Audio.Media._ID,
			MediaStore.Audio.Media.DATA,
			MediaStore.Audio.Media.DISPLAY_NAME,
			MediaStore.Audio.Media.SIZE,
			MediaStore.Audio.AudioColumns.ALBUM
		};
		// Null selection, arguments and sort order return every audio row, in the provider's
		// default order.
		musiccursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj,
				null, null, null);
		// The row count is captured here, and the adapter's getCount returns this value. The
		// managed cursor is queried again when the activity restarts, and the count and the list
		// follow it then.
		count = musiccursor.getCount();
		musiclist = new ListView(this);
		final MusicAdapter objMusicAdapter = new MusicAdapter(getApplicationContext());
		// When the cursor reports new data, count is updated before notifyDataSetChanged, so the
		// ListView asks getCount for the new size.
		musiccursor.registerDataSetObserver(new DataSetObserver()
		{
			public void onChanged()
			{
				count = musiccursor.getCount();
				objMusicAdapter.notifyDataSetChanged();
			}
		});
		musiclist.setAdapter(objMusicAdapter);
		musiclist.setOnItemClickListener(musicgridlistener);

		setContentView(musiclist);
	}
	private AdapterView.OnItemClickListener musicgridlistener = new AdapterView.OnItemClickListener()
	{
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
		{
			System.gc();
			music_column_index = musiccursor
					.getColumnIndex(MediaStore.Audio.Media.DATA);
			musiccursor.moveToPosition(position);
			String filename = musiccursor.getString(music_column_index);
			// The path goes through the static field because setResult below carries no Intent;
			// MemoryWizardActivity reads it for request code 3.
			MemoryWizardActivity.audioPath = filename;
			setResult(RESULT_OK);
			finish();
		}
			
	};

	public class MusicAdapter extends BaseAdapter 
	{
		private Context mContext;

		public MusicAdapter(Context mContext) 
		{
			this.mContext = mContext;
		}

		public int getCount() 
		{
			return count;
		}

		/**
		 * Both item and id are just the position; the click listener works from position and the
		 * cursor, not from these.
		 */
		public Object getItem(int position) 
		{
			return position;
		}

		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * Both strings are read from the cursor first, then a fresh row is built or a recycled row
		 * is refilled.
		 */
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			LinearLayout objLinearLayout;
			System.gc();
			music_column_index = musiccursor
					.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
			musiccursor.moveToPosition(position);
			String title = musiccursor.getString(music_column_index);
			
			music_column_index = musiccursor
			.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM);
			musiccursor.moveToPosition(position);
			String album = musiccursor.getString(music_column_index);
						
			// With no view to recycle, a vertical row holding a white title and a gray album text
			// is built, and every part is tagged so a later call can find it.
			if(convertView == null)
			{
				objLinearLayout = new LinearLayout(mContext.getApplicationContext());
				objLinearLayout.setTag("main");

				TextView titleview = new TextView(mContext.getApplicationContext());
				titleview.setTag("titleview");
				
				titleview.setText(title);
				titleview.setTextSize(res.getInteger(R.SongPickerActivity.titleView_textSize));
				titleview.setTextColor(Color.WHITE);

				TextView albumview = new TextView(mContext.getApplicationContext());
				albumview.setTag("albumview");
				
				albumview.setText(album);
				albumview.setTextSize(res.getInteger(R.SongPickerActivity.albumView_textSize));
				albumview.setTextColor(Color.GRAY);
				

				objLinearLayout.setOrientation(LinearLayout.VERTICAL);
				objLinearLayout.addView(titleview);
				objLinearLayout.addView(albumview);
			}
			else
			{
				// findViewWithTag also matches the view it is called on, so this returns the
				// recycled row itself, which this adapter built with the "main" tag.
				objLinearLayout = (LinearLayout) convertView.findViewWithTag("main");
				
				TextView titleview = (TextView) convertView.findViewWithTag("titleview");
				TextView albumview = (TextView) convertView.findViewWithTag("albumview");
				
				titleview.setText(title);
				titleview.setTextSize(res.getInteger(R.SongPickerActivity.titleView_textSize));
				titleview.setTextColor(Color.WHITE);
				
				albumview.setText(album);
				albumview.setTextSize(res.getInteger(R.SongPickerActivity.albumView_textSize));
				albumview.setTextColor(Color.GRAY);
			}
			return objLinearLayout;
		}
	}
}
