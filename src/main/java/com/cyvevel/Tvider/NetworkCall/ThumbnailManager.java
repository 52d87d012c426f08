/*
 * Loads thumbnails into image views, caching each decoded bitmap under its URL string.
 * fetchBitmapOnThread sets a cached bitmap at once. Otherwise a new thread downloads the bytes,
 * decodes them, scales them to a square of thumbnail_size and caches the result, and a Handler
 * made on the calling thread sets it on the view. The static context must be set before the
 * constructor runs; the constructor also preloads the audio thumbnail under the key AUDIO.
 */
package com.cyvevel.Tvider.NetworkCall;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.cyvevel.Tvider.Activities.R;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class is used to fetch and store the bitmap objects for the 
 * thumbnail url
 *
 */

public class ThumbnailManager {
	public static Context context;
	private static final int CHUNK_SIZE = 8192; //Actual network buffer size
	private static final int BUFFER_SIZE = 1024; //Temporary buffer used to read from the network stream 
	// Download threads write the map while the main thread reads it.
	private final Map<String, Bitmap> drawableMap = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	public int NETWORK_TIMEOUTS	= 5000;
	
	private int thumbnail_size;
	private Resources res;
	public ThumbnailManager() {
		
		res = new Resources(context.getAssets(), null, null);
		// This one size is used for both the width and the height of every cached bitmap, so
		// thumbnails lose their aspect ratio.
		thumbnail_size = res.getInteger(R.ThumbnailManager.THUMBNAIL_SIZE);
		
		Bitmap audioBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.timeline_audio_thumb);
		audioBitmap = Bitmap.createScaledBitmap(audioBitmap, thumbnail_size, thumbnail_size, false);
		drawableMap.put("AUDIO", audioBitmap);
	}

	public void fetchBitmapOnThread(final String urlString,
			final ImageView imageView) {

		if (drawableMap.containsKey(urlString)) {
			imageView.setImageBitmap(drawableMap.get(urlString));
		} else {
			if(urlString.compareTo("AUDIO")==0){
				imageView.setImageBitmap(drawableMap.get(urlString));
			}
			else {
				// Created on the calling thread, so the view is updated on that thread's looper;
				// the caller must be on a looper thread such as the UI thread.
				final Handler handler = new Handler() {
					@Override
					public void handleMessage(Message message) {
						imageView.setImageBitmap((Bitmap) message.obj);
					}
				};
				Thread thread = new Thread() {
					@Override
					public void run() {
						Bitmap bitmap = fetchBitmap(urlString);
						Message message = handler.obtainMessage(1, bitmap);
						handler.sendMessage(message);
					}
				};
				thread.start();
			}
		}

	}

	/**
	 * Returns null when the download or decode throws. Failures are not cached, so a later call
	 * tries again.
	 */
	public Bitmap fetchBitmap(String urlString) {
		Bitmap bitmap = null;

		if (drawableMap.containsKey(urlString)) {

			bitmap = drawableMap.get(urlString);

		} else {
			try {
				drawableMap.put(urlString, fetch(urlString));
				bitmap = drawableMap.get(urlString);
			} catch (Exception e) {
			}
		}

		return bitmap;

	}

	public Bitmap fetch(String urlString) throws IOException, MalformedURLException {
		
	

		URL url =  new URL(urlString);
		byte[] bitmapByteArray = fetchUrlBytes(url);
		
		Bitmap nonScaledBitmap = BitmapFactory.decodeByteArray(bitmapByteArray, 0, bitmapByteArray.length);
		
        // The scaled copy goes into the cache, and the full-size bitmap is recycled right away.
        Bitmap bitmap = Bitmap.createScaledBitmap(nonScaledBitmap, thumbnail_size, thumbnail_size, false);
        
        nonScaledBitmap.recycle();
        
		return bitmap;

	}
	
	
	/**
	 * Reads the whole body by copying each read of up to 1024 bytes into 8192-byte chunks, then
	 * joins the full chunks and the partial last one into a single array.
	 */
	public byte[] fetchUrlBytes(URL url) throws IOException {


		HttpURLConnection connection = (HttpURLConnection) url.openConnection();

		connection.setConnectTimeout(NETWORK_TIMEOUTS);
		connection.setReadTimeout(NETWORK_TIMEOUTS);

		byte[] buffer = new byte[BUFFER_SIZE];
		byte[] fixedChunk = new byte[CHUNK_SIZE];
		byte[] BufferChunk;	
		
		DataInputStream dis;

		ArrayList<byte[]> BufferChunkList = new ArrayList<byte[]>();

		int count = 0;
		// Chunk remaining size
		int remaining = CHUNK_SIZE;

		dis = new DataInputStream(connection.getInputStream());
		
		for (;;) {
			int length = dis.read(buffer);

			if (length == -1) {
				break;
			}
			// Matches buffer array chunk size
			
			if (length > remaining) {
				// A read that overflows the current chunk fills it, stores it and starts a new
				// chunk with the rest. For example, count 7680 and a 1024-byte read copy 512 bytes
				// to finish the chunk and 512 into the new one, leaving count at 512.
				System.arraycopy(buffer, 0, fixedChunk, count, remaining);

				BufferChunkList.add(fixedChunk);
				fixedChunk = new byte[CHUNK_SIZE];
				count = length - remaining;
				System.arraycopy(buffer, remaining, fixedChunk, 0, count);

			} else {
				// A read that fits exactly leaves count at 8192 and remaining at 0, so the next
				// read takes the overflow branch with a zero-byte copy.
				System.arraycopy(buffer, 0, fixedChunk, count, length);
				count += length;
			}
			remaining = CHUNK_SIZE - count;

		}
		if (dis != null) {
			dis.close();
		}
		
		// For example, two full chunks plus 300 bytes give 2 * 8192 + 300 = 16684.
		count = BufferChunkList.size() * CHUNK_SIZE + count;
		BufferChunk = new byte[count];

		int position = 0;
		Iterator<byte[]> iterator = BufferChunkList.iterator();

		while (iterator.hasNext()) {
			byte[] currentChunk = iterator.next();
			System.arraycopy(currentChunk, 0, BufferChunk, position, CHUNK_SIZE);
			position += CHUNK_SIZE;
		}
		
		// Copies the bytes of the unstored last chunk, 300 in the example, or all 8192 when that
		// chunk filled up exactly at the end.
		System.arraycopy(fixedChunk, 0, BufferChunk, position, count-BufferChunkList.size()* CHUNK_SIZE);

		return BufferChunk;
	}
}
