/*
 * Dialog button handler that confirms the pending WebView JavaScript alert result whichever button
 * index it receives, letting the page script continue.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertConfirmListener implements DialogInterface.OnClickListener {
	final PAPlayBmgActivity.BmgChromeClient owner;
	private final JsResult result;

	JsAlertConfirmListener(PAPlayBmgActivity.BmgChromeClient owner, JsResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		result.confirm();
	}
}
