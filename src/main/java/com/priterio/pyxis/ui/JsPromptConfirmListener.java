/*
 * Dialog button handler that confirms the pending WebView JavaScript prompt result without
 * supplying a text value, whichever button index it receives.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class JsPromptConfirmListener implements DialogInterface.OnClickListener {
	final PAPlayBmgActivity.BmgChromeClient owner;
	private final JsPromptResult result;

	JsPromptConfirmListener(PAPlayBmgActivity.BmgChromeClient owner, JsPromptResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		result.confirm();
	}
}
