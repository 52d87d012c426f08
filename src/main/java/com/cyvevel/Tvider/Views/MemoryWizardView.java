/*
 * Draws the memory wizard backdrop: a background image, the title anchored to the bottom of the
 * screen, and a bird scaled to a VIEW_BIRD_SIZE square, painted in that order so each covers the
 * one before. Bitmaps are decoded once in the constructor; positions are read from integer
 * resources on each draw.
 */
package com.cyvevel.Tvider.Views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.cyvevel.Tvider.Activities.R;

public class MemoryWizardView extends View {

	private Resources res;
	private final Bitmap backgroundImage;
	private final Bitmap tviderTitleImage;
	private final Bitmap tviderBirdImage;
	private final Bitmap tviderBirdImageCompressed;
	
	public MemoryWizardView(Context context) 
	{
		super(context);
		
		// Read only for layout integers; the bitmaps themselves decode through
		// context.getResources().
		res = new Resources(context.getAssets(), null, null);
		
		backgroundImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.screen_default_back);
		tviderTitleImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_twiteract);
		tviderBirdImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_bird);
		tviderBirdImageCompressed = Bitmap.createScaledBitmap(tviderBirdImage, 
				 												res.getInteger(R.General.VIEW_BIRD_SIZE), res.getInteger(R.General.VIEW_BIRD_SIZE), false);
		// Only the scaled copy is kept for drawing, so the full-size decode is released here.
		tviderBirdImage.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		int valueX = res.getInteger(R.General.BACKGROUND_IMAGE_X) + res.getInteger(R.MemoryWizardView.backgroundImage_offset_x);
		int valueY = res.getInteger(R.General.BACKGROUND_IMAGE_Y) - res.getInteger(R.MemoryWizardView.backgroundImage_offset_y);
		canvas.drawBitmap(backgroundImage, valueX, valueY, null);
		
		valueX = res.getInteger(R.General.TVIDER_TITLE_IMAGE_X) + res.getInteger(R.MemoryWizardView.tviderTitleImage_offset_x);
		// With MAX_SCREEN_Y 480, offset 10 and a 60-pixel title, the title is drawn at y 410, its
		// bottom edge 10 pixels above the screen limit.
		valueY = res.getInteger(R.General.MAX_SCREEN_Y) - res.getInteger(R.MemoryWizardView.tviderTitleImage_offset_y) - tviderTitleImage.getHeight();
		canvas.drawBitmap(tviderTitleImage, valueX, valueY, null);
		
		// Unlike LogInView, the bird here is placed from fixed TVIDER_BIRD_IMAGE bases without
		// subtracting its size.
		valueX = res.getInteger(R.General.TVIDER_BIRD_IMAGE_X) + res.getInteger(R.MemoryWizardView.tviderBirdImageCompressed_offset_x);
		valueY = res.getInteger(R.General.TVIDER_BIRD_IMAGE_Y) - res.getInteger(R.MemoryWizardView.tviderBirdImageCompressed_offset_y);
		canvas.drawBitmap(tviderBirdImageCompressed, valueX, valueY, null);
	}
}
