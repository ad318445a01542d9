/*
 * Tap handler for the Twitter share dialog's default-text view. It writes the original share text
 * back into the message field, overwriting any edits.
 */
package com.priterio.leo.core;

import android.view.View;

import com.priterio.leo.core.ui.ShareResultDialog;

class TwitterShareClickListener implements View.OnClickListener {
	 TwitterShareClickListener(final ShowTwitterShareDialog p0, final ShareResultDialog _dialog, final String _cusMessage) {
		super();
		this.dialog = _dialog;
		this.text = _cusMessage;
	}

	public void onClick(final View view) {
		dialog.setMessageText(text);
	}

	private final ShareResultDialog dialog;
	private final String text;
}
