/*
 * Settings view whose two rows each open a new full-screen Dialog. Each dialog reuses the help
 * layout, sets its own title and loads a locale-tagged page in a JavaScript-enabled WebView. Both
 * WebViews share TermsWebViewClient, which shows the DialogUtils loading dialog while a page loads
 * and blocks link navigation. On a load error it closes whichever of the two dialogs is showing.
 * The back button clears ContentFragment2 and sends code -1 through LogoutConfirmClickListener.
 */
package com.priterio.pyxis.ui.account;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.R;

import java.util.Locale;

/**
 * Settings screen with links to the terms of use and the privacy policy.
 */
public class MoreInfoView extends LinearLayout implements OnClickListener {

	Context		context;
	WebView		termsWebView, policyWebView;
	/**
	 * These hold the most recently built dialogs so the shared web client's error handler can find
	 * and dismiss them; each tap builds a new dialog and replaces the reference.
	 */
	Dialog		termsDialog, policyDialog;

	public MoreInfoView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = mInflater.inflate(R.layout.pa_setting_moreinfo_version, this, true);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		findViewById(R.id.term_use).setOnClickListener(this);
		findViewById(R.id.policy).setOnClickListener(this);

		((ImageView) v.findViewById(R.id.btn_back)).setOnClickListener(new LogoutConfirmClickListener(this));

	}

	private void showPolicyDialog() {

		policyDialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		policyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		policyDialog.setContentView(R.layout.pa_dialog_help_and_support);
		policyDialog.setCanceledOnTouchOutside(false);
		policyDialog.findViewById(R.id.btn_dismiss).setOnClickListener(new CloseDialogListener(this));

		((TextView) policyDialog.findViewById(R.id.ad_title)).setText(R.string.pa_text_setting_more_privacy);

		policyWebView = (WebView) policyDialog.findViewById(R.id.webview_help_support);
		policyWebView.setWebViewClient(new TermsWebViewClient());
		policyWebView.getSettings().setJavaScriptEnabled(true);
		String url = "https://games.example/termsconditions.html?locale=";
		// Appends the default locale's language code in upper case; for language "en" the query
		// ends with locale=EN.
		url += Locale.getDefault().getLanguage().toUpperCase();
		policyWebView.loadUrl(url);

		policyDialog.show();

	}

	private void showTermsDialog() {

		termsDialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		termsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		termsDialog.setContentView(R.layout.pa_dialog_help_and_support);
		termsDialog.setCanceledOnTouchOutside(false);
		termsDialog.findViewById(R.id.btn_dismiss).setOnClickListener(new CloseSecondDialogListener(this));

		((TextView) termsDialog.findViewById(R.id.ad_title)).setText(R.string.pa_text_setting_more_term);

		termsWebView = (WebView) termsDialog.findViewById(R.id.webview_help_support);
		termsWebView.setWebViewClient(new TermsWebViewClient());
		termsWebView.getSettings().setJavaScriptEnabled(true);
		String url = "https://games.example/termsconditions.html?locale=";
		url += Locale.getDefault().getLanguage().toUpperCase();
		termsWebView.loadUrl(url);

		termsDialog.show();
	}

	private class TermsWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true tells the WebView the host has handled the URL, and since nothing
			// else is done, tapped links do not navigate.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			DialogUtils.dismissDialog();

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			DialogUtils.showLoadingDialog(getContext());

		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

			DialogUtils.dismissDialog();

			// Both dialogs are checked because one client class serves both WebViews and cannot
			// tell which one failed; a dialog that was never opened is still null.
			if (null != termsDialog && termsDialog.isShowing()) {
				termsDialog.dismiss();
			}

			if (null != policyDialog && policyDialog.isShowing()) {
				policyDialog.dismiss();
			}

		}

	}

	@Override
	public void onClick(View v) {
		// check for each view id, how to handle the click
		if (v.getId() == R.id.term_use) {
			showTermsDialog();
		}

		// This is a separate check rather than an else-if, but a view has only one id, so at most
		// one dialog opens per click.
		if (v.getId() == R.id.policy) {
			showPolicyDialog();
		}
	}

}
