/*
 * Shows an event as HTML or video in a WebView inside a dialog, with an optional hyperlink, a
 * "don't show again" checkbox and a close button. Construction posts a progress spinner to the
 * main handler and hides the content; the page-finished callback later removes the spinner and
 * reveals the layout. Callers create the dialog, then call loadContent or loadVideo and optionally
 * setHyperlink. Small listener classes share its package-private fields (context, dialog, linkUrl,
 * needsLogin, progressDialog), and the cancel, close and touch paths all call saveCheckedDate
 * before dismissing.
 */
package com.priterio.leo.core.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAManagerCore;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class EventDialog extends Dialog
{	
	private RelativeLayout parentLayout;
	private TextView hyperlinkText;
	private CheckBox dontShowAgainBox;
	private RelativeLayout actionBar;
	private ImageView closeButton;
	private WebView webView;

	String linkUrl;
	/**
	 * Stays null until ShowProgressRunnable runs on the main handler, so DismissProgressRunnable
	 * checks it for null.
	 */
	ProgressDialog progressDialog = null;

	/**
	 * Must be an Activity: loadContent casts it to read display metrics.
	 */
	Context context;
	
	/**
	 * When false, the action bar is hidden again after each page load, and touch actions skip the
	 * login check.
	 */
	boolean needsLogin = false;
	
	/**
	 * Self reference that the listener classes and inner clients reach as owner.dialog or dialog
	 * to dismiss.
	 */
	EventDialog dialog = this;

	public EventDialog(Context context, boolean needsLogin)
	{
		super(context);

		this.context = context;

		this.needsLogin = needsLogin;

		// Posted rather than shown directly, so the spinner appears once the handler runs the
		// task, after the constructor.
		showProgress();

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.pa_dialog_event);

		parentLayout = (RelativeLayout) findViewById(R.id.pa_dlg_event_layout_parent);
		// Content stays hidden until a page finishes loading, so only the spinner is visible at
		// first.
		parentLayout.setVisibility(View.GONE);

		hyperlinkText = (TextView) findViewById(R.id.pa_dlg_event_txt_hyperlink);
		hyperlinkText.setPaintFlags(hyperlinkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		// DENSITY_MEDIUM is 160, so the cut-offs are 320 and 240 dpi: 480 dpi gets size 17, 240
		// gets 15, 160 gets 12.
		if(context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_MEDIUM * 2)
		{
			hyperlinkText.setTextSize(17);
		}
		else if(context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_MEDIUM * 1.5)
		{
			hyperlinkText.setTextSize(15);
		}
		else
		{
			hyperlinkText.setTextSize(12);
		}		
		hyperlinkText.setOnClickListener(new EventLinkClickListener(this));

		dontShowAgainBox = (CheckBox) findViewById(R.id.pa_dlg_event_checkbox);
		if(context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_MEDIUM * 2)
		{
			dontShowAgainBox.setTextSize(17);
		}
		else if(context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_MEDIUM * 1.5)
		{
			dontShowAgainBox.setTextSize(15);
		}
		else
		{
			dontShowAgainBox.setTextSize(12);
		}

		actionBar = (RelativeLayout) findViewById(R.id.pa_dlg_event_bar_action);
		actionBar.setVisibility(View.GONE);

		closeButton = (ImageView) findViewById(R.id.pa_dlg_event_btn_close);
		closeButton.setVisibility(View.GONE);
		closeButton.setOnClickListener(new EventCloseClickListener(this));		

		webView = (WebView) findViewById(R.id.pa_dlg_event_webImg);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setLoadWithOverviewMode(true); 
		webView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(PluginState.ON);
		webView.getSettings().setAllowFileAccess(true);
		// Releases below API level 8 use the boolean plugin switch; later ones use the plugin
		// state, which is also set just above.
		if (Build.VERSION.SDK_INT < 8)
		{
			webView.getSettings().setPluginsEnabled(true);
		}
		else
		{
			webView.getSettings().setPluginState(PluginState.ON);
		}
		
		// Failures while attaching either client are swallowed, so the dialog still builds without
		// that client.
		try
		{
			webView.setWebViewClient(new EventWebViewClient());
		}
		catch (Exception e)
		{
		}
		try 
		{
			webView.setWebChromeClient(new EventWebChromeClient());
		}
		catch (Exception e)
		{
		}
		webView.setOnTouchListener(new EventTouchListener(this));

		// Back-press cancellation only saves the date and dismisses again when an event is
		// enabled; see EventCancelListener.
		setOnCancelListener(new EventCancelListener(this));
	}

	/**
	 * Media callbacks do nothing: onError returns false, and custom views fall through to the
	 * default handling.
	 */
	private class EventWebChromeClient extends WebChromeClient implements android.media.MediaPlayer.OnCompletionListener, android.media.MediaPlayer.OnErrorListener
	{
		@Override
		public boolean onError(MediaPlayer player, int what, int extra) 
		{
			return false;
		}
		@Override
		public void onCompletion(MediaPlayer player) 
		{ 
		}
		
		@Override
	    public void onShowCustomView(View view, CustomViewCallback callback) 
		{
			super.onShowCustomView(view, callback);
		}
	}

	private class EventWebViewClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
		    // Every navigation loads inside this same WebView; returning true stops the system
		    // from opening another app for it.
		    view.loadUrl(url);
		    return true;
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			Logger.print("Alex - PAEventWebViewClient - onPageFinished - url=" + url);
			hideProgress();
			parentLayout.setVisibility(View.VISIBLE);			
			actionBar.setVisibility(View.VISIBLE);
			// The close button appears only when event info exists and its action type is not "0";
			// otherwise it stays hidden.
			if(PAManagerCore.getInstance().gameInfo != null && PAManagerCore.getInstance().gameInfo.eventInfo!= null && !PAManagerCore.getInstance().gameInfo.eventInfo.getActionType().equalsIgnoreCase("0"))
				closeButton.setVisibility(View.VISIBLE);
			// The action bar is made visible just above, so this only takes effect for dialogs
			// that don't need login.
			if(needsLogin == false)
				actionBar.setVisibility(View.GONE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			Log.i("Robin", "onReceivedError:" + description);
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Any load error closes the whole dialog; the spinner is not dismissed on this path.
			dialog.dismiss();
		}
	}

	/**
	 * Stores today's date as eight digits (year, month, day) in the session manager, but only if
	 * the checkbox is ticked and the event is enabled. Any exception is swallowed, so callers go
	 * on to dismiss.
	 */
	final void saveCheckedDate()
	{
		try
		{
			if(dontShowAgainBox.isChecked() == true)
			{
				if(PAManagerCore.getInstance().gameInfo != null && PAManagerCore.getInstance().gameInfo.eventInfo!= null && PAManagerCore.getInstance().gameInfo.getEventEnabled().trim().equalsIgnoreCase("1"))
				{
					String today = new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime());
					PAManagerCore.getInstance().sessionManager.setEventCheckedDate(today);                    
				}
			}
		}
		catch (Exception e)
		{
		}
	}

	private void showProgress()
	{
		PAManagerCore.getInstance().mainHandler.post(new ShowProgressRunnable(this));
	}

	private void hideProgress()
	{
		PAManagerCore.getInstance().mainHandler.post(new DismissProgressRunnable(this));
	}

	/**
	 * Builds a small page with one HTML5 video element; the URL is HTML-encoded so quotes or angle
	 * brackets can't break the src attribute, and null becomes an empty source.
	 */
	public void loadVideo(String url)
	{
		String text =  
				"<html><head> <script type=\"text/javascript\"> "+ 
				"function vidplay() { var video = document.getElementById(\"video\"); video.play(); }"+
				"</script></head>" +
				"<body><video id=\"video\" controls><source src=\""+ TextUtils.htmlEncode(url == null ? "" : url) + "\"></video>"+						
				"</body>" +
				"</html>";
		webView.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
	}

	/**
	 * Empty or whitespace-only text hides the link; the URL is stored for EventLinkClickListener,
	 * which checks for blank itself.
	 */
	public void setHyperlink(String text, String url)
	{
		hyperlinkText.setText(text);
		linkUrl = url;

		if(text == null || text.trim().length() == 0)
			hyperlinkText.setVisibility(View.GONE);
	}

	/**
	 * Wraps the HTML fragment in a zero-margin body and loads it with no base URL, then sizes the
	 * window from the physical diagonal.
	 */
	public void loadContent(String htmlPart)
	{
		String content = "<body style=\"margin: 0; padding: 0\">" + htmlPart + "</body>";
		webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);		

		DisplayMetrics dm = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		float dpiX = dm.xdpi;
		float dpiY = dm.ydpi;
		// Example: 1280x800 px at 149 dpi gives 8.59 by 5.37 inches, a diagonal of about 10.13, so
		// with width 1280 the window gets a fixed 800 px width. 2560x1600 at 320 dpi gives 9.43
		// inches and fills the width.
		float inchWidth = screenWidth / dpiX;
		float inchHeight = screenHeight / dpiY;
		double diagonalInches = Math.sqrt((inchHeight * inchHeight) + (inchWidth * inchWidth));
		
		// large tablets get a fixed width instead of filling the screen
		if(diagonalInches >= 9.8f && screenWidth >= 1280)
			getWindow().setLayout(800, ViewGroup.LayoutParams.WRAP_CONTENT);
		else
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
