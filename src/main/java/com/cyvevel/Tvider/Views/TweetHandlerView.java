package com.cyvevel.Tvider.Views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.cyvevel.Tvider.Activities.R;

/*
Displays the default (title) screen: the background image, app title, and bird image.
*/

public class TweetHandlerView extends View
{
	private Resources res;
	
	private final Bitmap backgroundImage;
	private final Bitmap tviderTitleImage;

	private final Bitmap tviderBirdImage;
	private final Bitmap tviderBirdImageCompressed;
	
	public TweetHandlerView(Context context)
	{
		super(context);
		// Every layout integer in onDraw is read through this Resources object on each draw.
		this.res = new Resources(context.getAssets(), null, null);
		
		//given the context of the view, initialize the background image w/ default image
		this.backgroundImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.screen_default_back);
		//given the context of the view, import title image (twiteract)
		this.tviderTitleImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_twiteract);
		
		//given the context of the view, initialize the bird image associated w/ logo
		this.tviderBirdImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_bird);
		//scale the image down for use
		this.tviderBirdImageCompressed = Bitmap.createScaledBitmap(this.tviderBirdImage, res.getInteger(R.General.VIEW_BIRD_SIZE), res.getInteger(R.General.VIEW_BIRD_SIZE), false);
		//recycle the full image (to free up room) and garbage collect
		this.tviderBirdImage.recycle();
		// The full-size bird is recycled right after scaling, so only tviderBirdImageCompressed
		// may be drawn from here on; drawing tviderBirdImage would throw.
		System.gc();
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		int valueX, valueY;
		
		// draw the background image
		valueX = res.getInteger(R.General.BACKGROUND_IMAGE_X) + res.getInteger(R.TweetHandlerView.backgroundImage_offset_x);
		// Unlike x, the y offset is subtracted, so a positive offset moves the background up.
		valueY = res.getInteger(R.General.BACKGROUND_IMAGE_Y) - res.getInteger(R.TweetHandlerView.backgroundImage_offset_y);
		canvas.drawBitmap(this.backgroundImage, valueX, valueY, null);
		
		// draw the title image
		valueX = res.getInteger(R.General.TVIDER_TITLE_IMAGE_X) + res.getInteger(R.TweetHandlerView.tviderTitleImage_offset_x);
		// Subtracting the title height puts the title's bottom edge, not its top, the offset above
		// MAX_SCREEN_Y.
		valueY = res.getInteger(R.General.MAX_SCREEN_Y) - res.getInteger(R.TweetHandlerView.tviderTitleImage_offset_y) - tviderTitleImage.getHeight();
		canvas.drawBitmap(this.tviderTitleImage, valueX, valueY, null);

		// draw the bird image
		valueX = res.getInteger(R.General.MAX_SCREEN_X) + res.getInteger(R.TweetHandlerView.tviderBirdImageCompressed_offset_x)
				- this.tviderBirdImageCompressed.getWidth();
		// The bird is anchored by its bottom-right corner, since its width and height are
		// subtracted. For example, MAX_SCREEN_X 480, offset -10 and width 60 give x = 410, with
		// the right edge at 470.
		valueY = res.getInteger(R.General.MAX_SCREEN_Y) - res.getInteger(R.TweetHandlerView.tviderBirdImageCompressed_offset_y)
				- this.tviderBirdImageCompressed.getHeight();
		canvas.drawBitmap(this.tviderBirdImageCompressed, valueX, valueY, null);
	}
}
