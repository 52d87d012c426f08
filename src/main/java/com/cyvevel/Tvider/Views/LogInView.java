/*
 * Draws the login screen from four bitmaps decoded once in the constructor. onDraw paints
 * background, user-login image, title image and a shrunken bird in that order, so later ones cover
 * earlier ones; each position is a shared R.General base plus this view's offset, read from
 * integer resources.
 */
package com.cyvevel.Tvider.Views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.cyvevel.Tvider.Activities.R;

public class LogInView extends View {

	private Resources res;
	private final Bitmap backgroundImage;
	private final Bitmap tviderTitleImage;
	private final Bitmap tviderBirdImage;
	private final Bitmap tviderBirdImageCompressed;
	
	private final Bitmap userLogin;
	
	public LogInView(Context context) 
	{
		super(context);
		
		// This Resources is used only to read the position and size integers; bitmaps decode
		// through context.getResources().
		res = new Resources(context.getAssets(), null, null);
		
		backgroundImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.screen_default_back);
		tviderTitleImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_twiteract);
		tviderBirdImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_bird);
		// Width and height are both VIEW_BIRD_SIZE, so the bird becomes square whatever its
		// original shape; false turns off bilinear filtering when scaling.
		tviderBirdImageCompressed = Bitmap.createScaledBitmap(tviderBirdImage ,
				 												res.getInteger(R.General.VIEW_BIRD_SIZE), res.getInteger(R.General.VIEW_BIRD_SIZE), false);
		
		userLogin = BitmapFactory.decodeResource(context.getResources(), R.drawable.user_login);
		
		tviderBirdImage.recycle();
		System.gc();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		int valueX = res.getInteger(R.General.BACKGROUND_IMAGE_X) + res.getInteger(R.LogInView.backgroundImage_offset_x);
		int valueY = res.getInteger(R.General.BACKGROUND_IMAGE_Y) - res.getInteger(R.LogInView.backgroundImage_offset_y);
		canvas.drawBitmap(backgroundImage, valueX, valueY, null);
		
		valueX = res.getInteger(R.General.BACKGROUND_IMAGE_X) + res.getInteger(R.LogInView.userLogin_offset_x);
		valueY = res.getInteger(R.LogInView.userLogin_offset_y);
		canvas.drawBitmap(userLogin, valueX, valueY, null);
		
		valueX = res.getInteger(R.General.TVIDER_TITLE_IMAGE_X) + res.getInteger(R.LogInView.tviderTitleImage_offset_x);
		// The title's bottom edge sits tviderTitleImage_offset_y above MAX_SCREEN_Y; with 480, 10
		// and a 60-pixel image the top lands at y 410.
		valueY = res.getInteger(R.General.MAX_SCREEN_Y) - res.getInteger(R.LogInView.tviderTitleImage_offset_y) - tviderTitleImage.getHeight();
		canvas.drawBitmap(tviderTitleImage, valueX, valueY, null);
		
		// Subtracting the width anchors the bird's right edge at MAX_SCREEN_X plus its offset;
		// with 320, offset 0 and a 48-pixel bird, x is 272.
		valueX = res.getInteger(R.General.MAX_SCREEN_X) + res.getInteger(R.LogInView.tviderBirdImageCompressed_offset_x) - tviderBirdImageCompressed.getWidth() ;
		valueY = res.getInteger(R.General.MAX_SCREEN_Y) - res.getInteger(R.LogInView.tviderBirdImageCompressed_offset_y) - tviderBirdImageCompressed.getHeight();
		canvas.drawBitmap(tviderBirdImageCompressed, valueX, valueY, null);
	}
}
