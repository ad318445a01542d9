package com.priterio.pyxis.ui.account;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the help page's WebView the focus when it is touched, so its forms take typing.
 */
class WebViewTouchListener implements View.OnTouchListener {
	final HelpSupportView owner;

	WebViewTouchListener(HelpSupportView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) && !v.hasFocus()) {
			v.requestFocus();
		}
		return false;
	}
}
