/*
 * Draws the main menu backdrop: a background image, a grid image and a bird scaled to a
 * VIEW_BIRD_SIZE square, painted in that order so the grid covers the background and the bird
 * covers both. Bitmaps are decoded once in the constructor; every position is recomputed in onDraw
 * from integer resources, a shared R.General base plus this view's offset.
 */
package com.cyvevel.Tvider.Views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.cyvevel.Tvider.Activities.R;

public class TviderMainMenuView extends View {

	private Resources res;
	private final Bitmap backgroundImage;
	private final Bitmap gridImage;
	
	private final Bitmap tviderBirdImage;
	private final Bitmap tviderBirdImageCompressed;

	public TviderMainMenuView(Context context) 
	{
		super(context);
		// Read only for layout integers; bitmaps decode through context.getResources().
		res = new Resources(context.getAssets(), null, null);
		backgroundImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.screen_default_back);
		gridImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.tvider_main_menu_grid_bg);
		tviderBirdImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_bird);
		tviderBirdImageCompressed = Bitmap.createScaledBitmap(tviderBirdImage , 
				 												res.getInteger(R.General.VIEW_BIRD_SIZE), res.getInteger(R.General.VIEW_BIRD_SIZE), false);
		//As we are creating a new Bitmap for the compressed Bird.
		tviderBirdImage.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// X offsets are added and Y offsets subtracted, so a positive y offset moves an image up:
		// base 100 with offset 20 draws at y 80.
		int valueX = res.getInteger(R.General.BACKGROUND_IMAGE_X) + res.getInteger(R.TviderMainMenuView.backgroundImage_offset_x);
		int valueY = res.getInteger(R.General.BACKGROUND_IMAGE_Y) - res.getInteger(R.TviderMainMenuView.backgroundImage_offset_y);
		canvas.drawBitmap(backgroundImage, valueX, valueY, null);
		
		valueX = res.getInteger(R.General.GRID_IMAGE_X) + res.getInteger(R.TviderMainMenuView.gridImage_offset_x);
		valueY = res.getInteger(R.General.GRID_IMAGE_Y) - res.getInteger(R.TviderMainMenuView.gridImage_offset_y);
		canvas.drawBitmap(gridImage, valueX, valueY, null);
		
		valueX = res.getInteger(R.General.TVIDER_BIRD_IMAGE_X) + res.getInteger(R.TviderMainMenuView.tviderBirdImageCompressed_offset_x);
		valueY = res.getInteger(R.General.TVIDER_BIRD_IMAGE_Y) - res.getInteger(R.TviderMainMenuView.tviderBirdImageCompressed_offset_y);
		canvas.drawBitmap(tviderBirdImageCompressed, valueX, valueY, null);
	}
}
