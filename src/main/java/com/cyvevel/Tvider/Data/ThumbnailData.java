/*
 * Holds one shared map from integer keys to bitmaps, reached through an instance getInstance
 * creates on its first call.
 */
package com.cyvevel.Tvider.Data;

import android.graphics.Bitmap;

import java.util.HashMap;

public class ThumbnailData {
	
	private static volatile ThumbnailData sInstance = null;
	
	public HashMap<Integer, Bitmap> drawableMap = new HashMap<Integer, Bitmap>();
	
	private ThumbnailData(){
		
	}
	
	public static ThumbnailData getInstance(){
		if (sInstance == null)
			sInstance = new ThumbnailData();
		return sInstance;
	}
}
