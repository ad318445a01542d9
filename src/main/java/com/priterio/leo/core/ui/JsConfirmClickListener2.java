/*
 * Dialog button listener that confirms a pending JavaScript dialog result for the ad game's web
 * client.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmClickListener2 implements DialogInterface.OnClickListener {
	final PAAdverGame.PAAdsGameWebChromeClient client;
	private final JsResult result;

	JsConfirmClickListener2(PAAdverGame.PAAdsGameWebChromeClient aClient, JsResult aResult) {
		client = aClient;
		result = aResult;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Confirming the JsResult lets the page's JavaScript continue as if the user had accepted.
		result.confirm();
	}
}
