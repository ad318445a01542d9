/*
 * Full-size terms view that loads the terms page into a WebView, adding the device language in
 * upper case to the address, for example EN when the language is "en". A loading dialog is shown
 * each time a page starts and is dismissed when the page finishes or fails. The accepted flag
 * controls whether the confirm button is visible. DismissTermsClickListener and notifyIfAccepted
 * read the same flag to decide whether code 209 is sent.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;

import java.util.Locale;

public class TermsDialogView extends LinearLayout {

	Context context;
	WebView webView;
	Button confirmButton;
	/**
	 * The flag starts false, and the confirm button keeps the visibility set in the layout until
	 * setAccepted is called.
	 */
	boolean accepted = false;
	
	public TermsDialogView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = li.inflate(R.layout.pa_dialog_term_and_condition, this, true);
		this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		webView = (WebView) v.findViewById(R.id.pa_term_and_condition_weview);
		ImageView closeButton = (ImageView) v.findViewById(R.id.btn_dismiss);
		closeButton.setOnClickListener(new DismissTermsClickListener(this));
		confirmButton = (Button) v.findViewById(R.id.pa_term_and_condition_btn_confirm);
		confirmButton.setOnClickListener(new ConfirmTermsClickListener(this));
		
		webView.setWebViewClient(new TermsWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		
		// Loading starts inside the constructor, so the loading dialog appears as soon as the
		// first page begins to load.
		webView.loadUrl("https://app.example/termsconditions.html?locale=" + Locale.getDefault().getLanguage().toUpperCase());
	}
	
	/**
	 * Sends code 209 only while the flag is true; otherwise it does nothing.
	 */
	public void notifyIfAccepted() {
		if (accepted) {
			UIController.getInstance().onStringList(209, null);
		}
	}
	
	/**
	 * Keeps the confirm button in step with the flag: it is visible when the flag is true and GONE
	 * when it is false.
	 */
	public void setAccepted(boolean v) {
		accepted = v;
		if (accepted) {
			confirmButton.setVisibility(View.VISIBLE);
		} else {
			confirmButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Returning false from shouldOverrideUrlLoading keeps link navigation inside this WebView. The
	 * shared loading dialog is tied to each page load.
	 */
	private class TermsWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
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

		 /**
		  * A failed load also dismisses the dialog, so the loading indicator does not depend on
		  * the finish callback alone.
		  */
		 @Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			DialogUtils.dismissDialog();
		}
	}
}
