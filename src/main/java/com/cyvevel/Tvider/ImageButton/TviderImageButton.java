package com.cyvevel.Tvider.ImageButton;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.cyvevel.Tvider.Activities.R;

/**
 * View that draws one of its bitmaps according to click, focus and enabled flags, with optional
 * text on top.
 */
public class TviderImageButton extends View
{
	private Bitmap image = null;
	private Bitmap imageOnFocus = null;
	private Bitmap imageOnFocusSelect = null;
	private InternalListener listenerAdapter= new InternalListener();
	private TouchListener touchListenerAdapter = new TouchListener();
	private FocusListener onFocusListener = new FocusListener();
	public boolean onClick = false;
	/**
	 * True means the image is drawn at full opacity. buttonState stores its enabled flag here.
	 */
	private boolean _isEnabled = true;
	private Paint mpaint = new Paint();
	private boolean handleFocus = false;
	private boolean onSelectFocus;
	private boolean _saveButtonClickedState;
 	public int buttonID;
 	private String buttonText;
 	public boolean onFocusChange;
 	
	private int imageResId;
	private int imageOnFocusResId;

 	/**
 	 * Constructor to initialize the button object
 	 * @param context The context to inflate the buttons
 	 * @param resImage The off focus image of the button
 	 * @param resOnFocusImage The on focus image of the button
 	 * @param onSelectBool Whether the button get selected or deselected after the event
 	 * @param buttonID The unique button id of the buttons
 	 * @param buttonText The text for the buttons
 	 * @param _saveButtonClickedState Whether the button clicked events saved or not
 	 */
	public TviderImageButton(Context context,int resImage,int resOnFocusImage,boolean onSelectBool,int buttonID,String buttonText,boolean _saveButtonClickedState)
	{
		super(context);
		onSelectFocus=onSelectBool;
		// Border drawn over the focused image when onSelectFocus is false.
		imageOnFocusSelect = BitmapFactory.decodeResource(context.getResources(), R.drawable.button_select_border);
		this._saveButtonClickedState = _saveButtonClickedState;
		this.buttonID = buttonID;
		this.buttonText = buttonText;
		imageResId = resImage;
		imageOnFocusResId = resOnFocusImage;
		image = BitmapFactory.decodeResource(context.getResources(), imageResId);
		imageOnFocus = BitmapFactory.decodeResource(context.getResources(), imageOnFocusResId);

		// The adapters are View listeners, so these calls resolve to View's own setters.
		// handleFocus therefore stays false here.
		setOnClickListener(listenerAdapter);
		setOnTouchListener(touchListenerAdapter);
		setOnFocusChangeListener(onFocusListener);
		setFocusable(true);
		setClickable(true);
		setBackgroundColor(Color.TRANSPARENT);

		onFocusChange = false;
	}

	/**
	 * This method used for change the buttons state after calling them
	 * @param state Whether the button is enabled or not
	 * @param focusState Whether the buttons gain focus or not
	 */
	public void buttonState(boolean state,boolean focusState)
	{
		_isEnabled = state;
		onFocusChange=focusState;
		
		setEnabled(state);
		setFocusable(state);
		postInvalidate();
	}
	/**
	 * With no onFocusChange listener set, this only toggles the focused look. Otherwise it
	 * forwards to FocusListener.
	 */
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) 
	{
		if (!handleFocus)
		{
			if (gainFocus)
			{
				onFocusChange=true;
				postInvalidate();
			}
			else
			{
				onFocusChange=false;
				postInvalidate();
				setBackgroundColor(Color.TRANSPARENT);
			}
		}
		else onFocusListener.onFocusChange(this, gainFocus);
	}
	/**
	 * Precedence is onClick, then focus, then enabled. onClick is set only with saved click state
	 * and is never cleared here.
	 */
	protected void onDraw(Canvas canvas)
	{
		if (!onClick)
		{
			if (!onFocusChange)
			{
				if (_isEnabled)
					canvas.drawBitmap(image, 0, 0, null);
				else 
				{
					// 80 of 255 gives roughly 31% opacity for the disabled look.
					mpaint.setAlpha(80);
					canvas.drawBitmap(image, 0, 0, mpaint);
				}
			}
			else
			{
				if (_saveButtonClickedState)
				{
					canvas.drawBitmap(image, 0, 0, null);
					if (!onSelectFocus)
						canvas.drawBitmap(imageOnFocusSelect, 0, 0, null);
				}
				else
				{
					canvas.drawBitmap(imageOnFocus, 0, 0, null);
				}
			}
		}
		else
		{
			if (onFocusChange)
			{
				canvas.drawBitmap(imageOnFocus, 0, 0, null);
				if (!onSelectFocus)
					canvas.drawBitmap(imageOnFocusSelect, 0, 0, null);
			}
			else
				canvas.drawBitmap(imageOnFocus, 0, 0, null);
		}
		if (buttonText!=null)
		{
			mpaint.setColor(Color.BLACK);
			mpaint.setAntiAlias(true);
			mpaint.setTextSize(18);
			// The x position shrinks by one pixel per character. For example, a 5-character text
			// starts at x 120, with its baseline at y 17.
			canvas.drawText(buttonText, 125 - buttonText.length(), 17, mpaint);
		}
	}
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		setMeasuredDimension(measureWidth(widthMeasureSpec),measureHeight(heightMeasureSpec));
	}
	/**
	 * The measure spec is ignored. A 60x40 image measures 65x45.
	 */
	private int measureWidth(int measureSpec)
	{
		return image.getWidth() + 5;
	}

	private int measureHeight(int measureSpec)
	{
		return image.getHeight() + 5;
	}
	/**
	 * This method used for set the on click listener for buttons
	 * @param newListener The interface to listen the button click events
	 */
	public void setOnClickListener(ClickListener newListener)
	{
		listenerAdapter.setListener(newListener);
	}
	/**
	 * This method used for set the on touch listener for buttons
	 * @param newListener The interface to listen the button touch events
	 */
	public void setOnTouchListener(ClickListener newListener)
	{
		touchListenerAdapter.setListener(newListener);
	}
	/**
	 * This method used for set the on focus listener for buttons
	 * @param newListener The interface to listen the button focus events
	 */
	public void setOnFocusChangeListener(onFocusChange newListener)
	{
		handleFocus = true;
		onFocusListener.setListener(newListener);
	}
	/**
	 * This method used for retrieve the unique id associated with the button
	 * @return The unique button id of the buttons
	 */
	public int getID()
	{
		return buttonID;
	}
	/**
	* This method used for retrieve the buttons image resource id
 	* @return The image resource id of the buttons
 	*/
 	public int getImageResId()
 	{
 		return imageResId;
 	}
	public class InternalListener implements OnClickListener
	{
		private ClickListener listener = null;
		public void setListener(ClickListener newListener)
		{
			listener=newListener;
		}
		
		public void onClick(View v) 
		{
			// With saved state the button stays drawn as clicked. Otherwise the focused look is
			// cleared.
			if (_saveButtonClickedState) onClick=true;
			else onFocusChange=false;
			postInvalidate();
			if (listener!=null)
				listener.onClick(TviderImageButton.this);
		}
	}
	public class TouchListener implements OnTouchListener
	{
		private ClickListener listener = null;
		public void setListener(ClickListener newListener)
		{
			listener=newListener;
		}
		public boolean onTouch(View v, MotionEvent event)
		{
			// Returns false so the click is still delivered after the touch.
			onFocusChange=true;
			postInvalidate();
			return false;
		}	
	}
 	public class FocusListener implements OnFocusChangeListener
 	{
 		private onFocusChange listener = null;
 		public void setListener(onFocusChange newListener)
 		{
 				listener=newListener;
 		}
 		public void onFocusChange(View v, boolean hasFocus)
 		{
 			if (hasFocus)
 			{
 				onFocusChange=true;
 				postInvalidate();
 			}
 			else
 			{
 				onFocusChange=false;
 				postInvalidate();
 			}	
 				listener.onChangedFocus(TviderImageButton.this);
 		}
 	}
}
