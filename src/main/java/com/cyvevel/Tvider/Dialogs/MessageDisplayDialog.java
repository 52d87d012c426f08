/*
 * Shows a modal error message with an error icon, a title and a message, built entirely in code
 * rather than from a layout file. Callers set the title and message through the setters and then
 * call displayDialog, which copies those fields into new views, assembles them and shows the
 * dialog; setter calls made afterwards do not change a view that is already built. Sizes and
 * paddings come from integer resources. The OK button is the only control, and clicking it
 * dismisses the dialog.
 */
package com.cyvevel.Tvider.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvevel.Tvider.Activities.R;

public class MessageDisplayDialog extends Dialog implements OnClickListener
{

	/**
	 * Built in the constructor from the context's assets with null display metrics and
	 * configuration, and used only to read the integer sizes and paddings in displayDialog.
	 */
	private Resources res = null;
	private String title;

	private String message;
	private Context context;

	public MessageDisplayDialog(Context context) {
		super(context, R.style.NormalDialog);
		
		res = new Resources(context.getAssets(), null, null);
		// Back key and outside touches cannot cancel, so inside this class only the OK button's
		// onClick closes the dialog.
		this.setCancelable(false);
		this.context = context;
	}

	public void setDialogTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Must follow setDialogTitle and setMessage, because title and message are read only here;
	 * every call builds a fresh view tree and replaces the content.
	 */
	public void displayDialog() {

		LinearLayout objTitleLayout = new LinearLayout(context);
		LinearLayout objLinearLayout = new LinearLayout(context);
		LinearLayout objButtonLayout = new LinearLayout(context);
		ImageView icon = new ImageView(context);
		icon.setImageResource(android.R.drawable.stat_notify_error);
		
		TextView objTitleView = new TextView(context);
		objTitleView.setText(title);
		objTitleView.setTextColor(Color.BLACK);
		objTitleView.setGravity(Gravity.CENTER_HORIZONTAL);
		// A single-argument setTextSize is in scaled pixels, while the paddings and button width
		// below are raw pixels.
		objTitleView.setTextSize(res.getInteger(R.MessageDisplayDialog.titleView_textSize));

		objTitleLayout.addView(icon);
		objTitleLayout.addView(objTitleView);
		objTitleLayout.setBackgroundColor(Color.WHITE);
		objTitleLayout.setGravity(Gravity.LEFT);
		objTitleLayout.setPadding(res.getInteger(R.MessageDisplayDialog.titleLayout_left),
				                  res.getInteger(R.MessageDisplayDialog.titleLayout_top),
				                  res.getInteger(R.MessageDisplayDialog.titleLayout_right),
				                  res.getInteger(R.MessageDisplayDialog.titleLayout_bottom));

		TextView objMesaageView = new TextView(context);
		objMesaageView.setText(message);
		objMesaageView.setTextColor(Color.WHITE);
		objMesaageView.setGravity(Gravity.CENTER_HORIZONTAL);
		objMesaageView.setPadding(res.getInteger(R.MessageDisplayDialog.messageView_left), 
				                  res.getInteger(R.MessageDisplayDialog.messageView_top), 
				                  res.getInteger(R.MessageDisplayDialog.messageView_right), 
				                  res.getInteger(R.MessageDisplayDialog.messageView_bottom));

		Button okButton = new Button(context);
		okButton.setText(" OK ");
		okButton.setOnClickListener(this);
		okButton.setWidth(res.getInteger(R.MessageDisplayDialog.okButton_width));
		objButtonLayout.addView(okButton);
		objButtonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		objButtonLayout.setPadding(res.getInteger(R.MessageDisplayDialog.buttonLayout_left), 
				                   res.getInteger(R.MessageDisplayDialog.buttonLayout_top),
				                   res.getInteger(R.MessageDisplayDialog.buttonLayout_right), 
				                   res.getInteger(R.MessageDisplayDialog.buttonLayout_bottom));
		objButtonLayout.setBackgroundColor(Color.LTGRAY);

		// Children are stacked top to bottom in add order: title row, message, button row.
		objLinearLayout.setOrientation(LinearLayout.VERTICAL);
		objLinearLayout.addView(objTitleLayout);
		objLinearLayout.addView(objMesaageView);
		objLinearLayout.addView(objButtonLayout);

		this.setContentView(objLinearLayout);
		this.show();
	}

	/**
	 * The only registered view is the OK button, so any click simply closes the dialog.
	 */
	public void onClick(View v)
	{
		this.dismiss();
	}

}
