/*
 * Asks the user to discard or keep media, using a dialog built in code with an error icon, a
 * title, a message and two buttons. Callers set the title and message, then call displayDialog to
 * build and show it. Pressing Discard sets the static dismissMedia flag to true before closing,
 * while Continue only closes. The flag belongs to the class rather than to an instance, and
 * nothing here sets it back to false, so it stays true for later dialogs until other code clears
 * it.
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

public class MessageForDismissal extends Dialog implements OnClickListener
{
	private Resources res = null;
	private String title;
	private String message;
	private Context context;
	/**
	 * Written only by the Discard branch of onClick; being static, it outlives the dialog and is
	 * seen by every instance.
	 */
	public static  boolean dismissMedia = false;
	
	public MessageForDismissal(Context context) {
		super(context, R.style.NormalDialog);
		
		res = new Resources(context.getAssets(), null, null);
		// The back key cannot cancel, so the user must leave through Discard or Continue.
		this.setCancelable(false);
		this.context = context;
	}

	public void setDialogTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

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
		objTitleView.setTextSize(res.getInteger(R.MessageForDismissal.titleView_textSize));

		objTitleLayout.addView(icon);
		objTitleLayout.addView(objTitleView);
		objTitleLayout.setBackgroundColor(Color.WHITE);
		objTitleLayout.setGravity(Gravity.LEFT);
		objTitleLayout.setPadding(res.getInteger(R.MessageForDismissal.titleLayout_left),
				                  res.getInteger(R.MessageForDismissal.titleLayout_top),
				                  res.getInteger(R.MessageForDismissal.titleLayout_right),
				                  res.getInteger(R.MessageForDismissal.titleLayout_bottom));

		TextView objMesaageView = new TextView(context);
		objMesaageView.setText(message);
		objMesaageView.setTextColor(Color.WHITE);
		objMesaageView.setGravity(Gravity.CENTER_HORIZONTAL);
		objMesaageView.setPadding(res.getInteger(R.MessageForDismissal.messageView_left),
								  res.getInteger(R.MessageForDismissal.messageView_top),
								  res.getInteger(R.MessageForDismissal.messageView_right),
								  res.getInteger(R.MessageForDismissal.messageView_bottom));

		Button discardButton = new Button(context);
		// onClick matches on this tag, not on the label text, so the literal must stay the same as
		// the one compared there.
		discardButton.setTag("Discard");
		discardButton.setText(" Discard ");
		discardButton.setOnClickListener(this);
		discardButton.setWidth(res.getInteger(R.MessageForDismissal.discardButton_width));
		objButtonLayout.addView(discardButton);
		
		// Added after Discard, so it appears to its right in the horizontal button row.
		Button continueButton = new Button(context);
		continueButton.setTag("Continue");
		continueButton.setText(" Continue ");
		continueButton.setOnClickListener(this);
		continueButton.setWidth(res.getInteger(R.MessageForDismissal.continueButton_width));
		objButtonLayout.addView(continueButton);
		
		objButtonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		objButtonLayout.setPadding(res.getInteger(R.MessageForDismissal.buttonLayout_left), 
				                   res.getInteger(R.MessageForDismissal.buttonLayout_top),
				                   res.getInteger(R.MessageForDismissal.buttonLayout_right), 
				                   res.getInteger(R.MessageForDismissal.buttonLayout_bottom));
		objButtonLayout.setBackgroundColor(Color.LTGRAY);

		objLinearLayout.setOrientation(LinearLayout.VERTICAL);
		objLinearLayout.addView(objTitleLayout);
		objLinearLayout.addView(objMesaageView);
		objLinearLayout.addView(objButtonLayout);

		this.setContentView(objLinearLayout);
		this.show();
	}

	/**
	 * Tags are compared by reference against the same literals passed to setTag in displayDialog;
	 * a click from a view with any other tag, or none, leaves the dialog open.
	 */
	public void onClick(View v)
	{
		if(v.getTag() == "Continue")
		{
			this.dismiss();
		}
		else
		if(v.getTag() == "Discard")
		{
			// Set before dismiss, so the flag is already true when the dialog closes.
			dismissMedia = true;
			this.dismiss();
		}
	}

}
