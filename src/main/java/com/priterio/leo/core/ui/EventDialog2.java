/*
 * Title-less, cancelable dialog that shows HTML event content in a WebView, with an action bar, an
 * optional close button and an underlined hyperlink below it. Callers fill it through loadContent,
 * setHyperlink, setCloseType and the visibility setters. EventDialogTouchListener reads
 * touchMoved, touchX, touchY, closeType and self to dismiss the dialog on a tap and then run the
 * follow-up action that closeType selects.
 */
package com.priterio.leo.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.PAMainActivity;

public class EventDialog2 extends Dialog {
	PAMainActivity activity;
	String hyperlinkUrl;
	/**
	 * Defaults to an empty string, so a tap dismissal runs no follow-up action unless setCloseType
	 * sets "1" or "2".
	 */
	String closeType= "";	
	boolean touchMoved= false;
	int touchX, touchY;

	EventDialog2 self= this;

	RelativeLayout actionBar;
	WebView webView;
	ImageView closeButton;
	TextView hyperlinkView;


	public EventDialog2(Context context) {
		super(context);

		activity= (PAMainActivity) context;

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.pa_dialog_event);
		this.self.setCancelable(true);

		actionBar= (RelativeLayout) findViewById(R.id.pa_dlg_event_bar_action);

		webView= (WebView) findViewById(R.id.pa_dlg_event_webImg);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setOnTouchListener(new EventDialogTouchListener(this));


		closeButton= (ImageView) findViewById(R.id.pa_dlg_event_btn_close);
		closeButton.setOnClickListener(new DismissClickListener(this));

		hyperlinkView= (TextView) findViewById(R.id.pa_dlg_event_txt_hyperlink);
		hyperlinkView.setPaintFlags(hyperlinkView.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
		// Picks the link text size by screen density: 17 at 320 dpi or more, 15 at 240 dpi or
		// more, 12 otherwise.
		if(context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH)
		{
			hyperlinkView.setTextSize(17f);
		}
		else if(context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_HIGH)
		{
			hyperlinkView.setTextSize(15f);
		}
		else
		{
			hyperlinkView.setTextSize(12f);
		}
		hyperlinkView.setOnClickListener(new OpenLinkClickListener(this));



	}

	public void loadContent(String content)
	{
		// The content is wrapped in a body with zero margin and padding, so the HTML fills the
		// WebView edge to edge.
		webView.loadDataWithBaseURL(null, "<body style=\"margin: 0; padding: 0\">" + content + "</body>", "text/html", "utf-8", null);

		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics ();
		display.getMetrics(outMetrics);

		//-----------------------------------------------------------------------
		// Screen size in inches
		int widthPixels = outMetrics.widthPixels;
		int heightPixels = outMetrics.heightPixels;
		float widthDpi = outMetrics.xdpi;
		float heightDpi = outMetrics.ydpi;
		// Physical size comes from pixels divided by dots per inch, for example 1600 x 2560 px at
		// 320 dpi gives 5 x 8 inches and a diagonal of about 9.43.
		float widthInches = widthPixels / widthDpi;
		float heightInches = heightPixels / heightDpi;
		double diagonalInches = Math.sqrt((heightInches * heightInches) + (widthInches * widthInches));

		// Screens of 9.8 inches or more get a fixed 800 px wide window; smaller screens, such as
		// the 9.43 inch example, get the full width.
		if (diagonalInches >= 9.8f)
		{
			getWindow().setLayout( 800,
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		else {
			//this is a phone
			getWindow().setLayout( android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
					android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		}
	}

	public void setHyperlink(String title, String url)
	{
		hyperlinkView.setText(title);
		hyperlinkUrl= url;

		// A null or blank title only hides the link; a non-blank title does not make it visible
		// again.
		if (null == title || title.trim().length() == 0)
		{
			hyperlinkView.setVisibility(View.GONE);
		}
	}

	public void setActionBarVisible(boolean visible)
	{
		if (visible)
		{
			actionBar.setVisibility(View.VISIBLE);

		}
		else
		{
			actionBar.setVisibility(View.GONE);
		}
	}

	public void setCloseType(String type)
	{
		closeType= type;

		// Only "0" hides the close button; any other value shows it. The type must not be null.
		if (type.equalsIgnoreCase("0"))
		{
			closeButton.setVisibility(View.GONE);
		}
		else {
			closeButton.setVisibility(View.VISIBLE);
		}
	}

	public void setHyperlinkVisible(boolean visible)
	{
		if (visible)
		{
			// Even when visible is requested, the link stays hidden while its text is empty.
			if (null == hyperlinkView.getText() || hyperlinkView.getText().length() == 0)
			{
				hyperlinkView.setVisibility(View.GONE);
			}
			else {
				hyperlinkView.setVisibility(View.VISIBLE);				
			}
		}
		else {
			hyperlinkView.setVisibility(View.GONE);
		}
	}


}
