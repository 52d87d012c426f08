package com.cyvevel.Tvider.Views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.cyvevel.Tvider.Activities.R;

/**
 * One timeline row: user text on the left and the icon at the right edge. userName and image must
 * be non-null, because onDraw and measureHeight use them.
 */
public class TweetCellView extends View {

	private Bitmap icon;	
	private String userInfo;
	private Paint mpaint;
	private Resources res;

	/**
	 * Constructor
	 * @param context
	 * @param userName
	 * @param image
	 */
	public TweetCellView(Context context, String userName, Bitmap image)
	{
		super(context);
		
		mpaint = new Paint();
		res = new Resources(context.getAssets(), null, null);
		
		userInfo = userName; 
		icon = image;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Paint settings are reapplied on every draw.
		mpaint.setColor(Color.DKGRAY);
		mpaint.setTextSize(res.getInteger(R.TweetCellView.mPaint_textSize));
		mpaint.setAntiAlias(true);
		
		int valueX = res.getInteger(R.TweetCellView.userInfo_offset_x);
		int valueY = res.getInteger(R.TweetCellView.userInfo_offset_y);
		canvas.drawText(userInfo, valueX, valueY, mpaint);
	
		// The icon's right edge sits icon_offset_x in from MAX_SCREEN_X. For example, 320 - 5 - 48
		// gives x = 267.
		valueX = res.getInteger(R.General.MAX_SCREEN_X) - res.getInteger(R.TweetCellView.icon_offset_x) - icon.getWidth();
		valueY = res.getInteger(R.TweetCellView.icon_offset_y);
		canvas.drawBitmap(icon, valueX, valueY, null);
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
	    // Parent constraints are ignored. Width is always MAX_SCREEN_X, and height is the icon
	    // height plus 10, so a 48 px icon gives 58.
	    setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}
	    
	/**
	 * Determines the width of this view
	 * @param measureSpec A measureSpec packed into an int (ignored)
	 * @return The full screen width
	 */
	private int measureWidth(int measureSpec) 
	{
        // Always take the full screen width.
        return res.getInteger(R.General.MAX_SCREEN_X);
	}

	/**
	 * Determines the height of this view
	 * @param measureSpec A measureSpec packed into an int (ignored)
	 * @return The icon height plus a small margin
	 */
	private int measureHeight(int measureSpec) 
	{
        // The icon's natural height plus a margin.
        return icon.getHeight() + 10;
	}
}
