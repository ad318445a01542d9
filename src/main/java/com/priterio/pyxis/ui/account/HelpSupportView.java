/*
 * Full-screen help view that loads one fixed support page in a JavaScript-enabled WebView. Its
 * SupportWebViewClient shows the shared DialogUtils loading dialog when a page starts and
 * dismisses it when the page finishes or fails. Back-key and touch handling go to listeners that
 * receive this view.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.R;

/**
 * This view uses a webview.
 */
public class HelpSupportView extends LinearLayout {

	/**
	 * Constructor context, kept so the inner web client can show the loading dialog on it.
	 */
	Context	context;

	WebView	webView;

	public HelpSupportView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = mInflater.inflate(R.layout.pa_dialog_help_and_support, this, true);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		webView = (WebView) v.findViewById(R.id.webview_help_support);

		((ImageView) v.findViewById(R.id.btn_dismiss)).setOnClickListener(new CancelClickListener(this));

		webView.setWebViewClient(new SupportWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);

		webView.loadUrl("https://support-portal.example/home");

		webView.setOnKeyListener(new WebViewBackKeyListener(this));

		// Focusing the WebView lets key events such as Back reach the OnKeyListener set just
		// above.
		webView.requestFocus(View.FOCUS_DOWN);
		webView.setOnTouchListener(new WebViewTouchListener(this));

	}

	private class SupportWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load a clicked URL itself, so link navigation stays
			// inside this view.
			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			DialogUtils.dismissDialog();

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			DialogUtils.showLoadingDialog(context);

		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

			DialogUtils.dismissDialog();

		}

	}

}
