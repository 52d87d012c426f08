/*
 * Paints one splash bitmap at the top-left corner of a transparent view and keeps the most recent
 * Canvas given to onDraw in the public canvas field.
 */
package com.cyvevel.Tvider.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.cyvevel.Tvider.Activities.R;

public class SplashView extends View {

	public Canvas canvas = null;
	private final Bitmap image;
	
	public SplashView(Context context) 
	{
		super(context);
		image = BitmapFactory.decodeResource(context.getResources(), R.drawable.screen_default_splash);
		setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.drawBitmap(image, 0, 0, null);
		
		this.canvas = canvas;
	}
}
