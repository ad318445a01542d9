/*
 * Key handler for a WebView in HelpSupportView that turns the Back key into a step back in the
 * page history.
 */
package com.priterio.pyxis.ui.account;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

class WebViewBackKeyListener implements View.OnKeyListener {
	final HelpSupportView owner;

	WebViewBackKeyListener(HelpSupportView owner) {
		this.owner=owner;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key-down events are handled. The listener must be attached to a WebView because v
		// is cast without a check. Back is consumed only when there is history to go back to;
		// otherwise false lets the default Back handling run.
		if(event.getAction()==KeyEvent.ACTION_DOWN){
			WebView webView = (WebView) v;

			switch(keyCode){
			case KeyEvent.KEYCODE_BACK:
				if(webView.canGoBack()){
					webView.goBack();
					return true;
				}
				break;
			}
		}
		return false;
	}
}
