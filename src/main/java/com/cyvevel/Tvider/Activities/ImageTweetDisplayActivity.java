package com.cyvevel.Tvider.Activities;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvevel.Tvider.R;
import com.cyvevel.Tvider.Dialogs.CancelOperationListener;
import com.cyvevel.Tvider.Dialogs.CustomBackgroundDialog;
import com.cyvevel.Tvider.ImageButton.ClickListener;
import com.cyvevel.Tvider.ImageButton.TviderImageButton;

public class ImageTweetDisplayActivity extends Activity implements ClickListener,CancelOperationListener {
/** Instance of TviderImageButton class used by BACK Option*/
private TviderImageButton backImageButton = null;
/** Variable defining the back button ID*/
private final int BACK_BUT_ID  = 0;
/** Object of the CustomBackgroundDialog to show while the image is loading*/
private CustomBackgroundDialog objCustomDialog = null;

@Override
protected void onCreate(Bundle savedInstance) {
super.onCreate(savedInstance);

/*Retreiving the FILE URL from previous activity*/
String fileUrl = getIntent().getStringExtra("FILE URL");

setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
requestWindowFeature(Window.FEATURE_NO_TITLE);

/*Header layout parameters; the height is set below from the resources*/
ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
res = new Resources(getAssets(),null,null);

LinearLayout mainLayout = new LinearLayout(this);
mainLayout.setOrientation(LinearLayout.VERTICAL);

/*Adding a header layout now having Back option and the title*/
LinearLayout header = new LinearLayout(this);
header.setBackgroundResource(R.drawable.header);
header.setOrientation(LinearLayout.HORIZONTAL);

backImageButton = new TviderImageButton(this,R.drawable.button_back, 
            R.drawable.button_back_hover, false,BACK_BUT_ID,null,false);
backImageButton.setOnClickListener(this);   

/*Setting the title of the header*/
TextView titleText = new TextView(this);
titleText.setText("Image Tweet Preview");
titleText.setTextColor(Color.WHITE);
titleText.setTextSize(res.getInteger(R.General.HEADER_TITLE_SIZE));
titleText.setPadding(res.getInteger(R.ImageTweetDisplayActivity.titleText_left), res.getInteger(R.ImageTweetDisplayActivity.titleText_top),
			res.getInteger(R.ImageTweetDisplayActivity.titleText_right), res.getInteger(R.ImageTweetDisplayActivity.titleText_bottom));
titleText.setWidth(res.getInteger(R.ImageTweetDisplayActivity.titleText_width));
titleText.setGravity(Gravity.CENTER);


/*Adding padding to the Header view*/
header.setPadding(res.getInteger(R.ImageTweetDisplayActivity.header_left), res.getInteger(R.ImageTweetDisplayActivity.header_top),
			res.getInteger(R.ImageTweetDisplayActivity.header_right), res.getInteger(R.ImageTweetDisplayActivity.header_bottom));

/*Adding the back option and the title*/
header.addView(backImageButton);
header.addView(titleText);

/*Adding the dialog to show the image Loading*/
objCustomDialog = new CustomBackgroundDialog(this, "Loading Image...", this);
objCustomDialog.show();

/*Creating a WebView to handle the image*/
/*Adding the URL to the WebView control*/
WebView webView = new WebView(this);
webView.loadUrl(fileUrl);
webView.setWebViewClient(loadingHandler);

/*Setting the header height*/
param.height = res.getInteger(R.ImageTweetDisplayActivity.param_width_header);
mainLayout.addView(header,param);
mainLayout.addView(webView);
setContentView(mainLayout);
}

public void onClick(TviderImageButton clickedButton) {
	switch(clickedButton.getID()) {
		case BACK_BUT_ID: 
			finish(); 
			break;
	}
}

WebViewClient loadingHandler = new WebViewClient() {
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.v("onPageStarted", "onPageStarted");
	};
	
	public void onPageFinished(WebView view, String url) {
		Log.v("onPageFinished", "onPageFinished");
		/*Dismissing the dialog once the page is loaded*/
		objCustomDialog.dismiss();
	};
	
};

@Override
public void cancelOperationListener() {
	/*Simply dismiss the loading dialog*/
	objCustomDialog.dismiss();
	finish();
}

private Resources res = null;
}
