package com.cyvevel.ThumbnailLoader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import com.cyvevel.Tvider.Data.ThumbnailData;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the image at url, keeps the decoded Bitmap in ThumbnailData's drawableMap under
 * url.hashCode(), then sends the handler an empty message, also when the download failed. HTTPQueue starts it.
 */
public class HTTPThread extends Thread
{
	private final String url;
	private final Handler handler;

	public HTTPThread(String url, Handler handler)
	{
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run()
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			if (bitmap != null)
				ThumbnailData.getInstance().drawableMap.put(url.hashCode(), bitmap);
		}
		catch (IOException e)
		{
			Log.v("HTTPThread", "Download failed: " + url + " " + e);
		}
		finally
		{
			handler.sendEmptyMessage(0);
			HTTPQueue.getInstance().finished(this);
		}
	}
}
