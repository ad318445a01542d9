/*
 * Click handler for the post dialog's default-text view. Each tap puts the text the dialog opened
 * with back into the message field, replacing whatever is there.
 */
package com.priterio.leo.core;

import android.view.View;

import com.priterio.leo.core.ui.ShareResultDialog;

class PostPreviewClickListener implements View.OnClickListener {
	 PostPreviewClickListener(final ShowPostDialogTask p0, final ShareResultDialog _dialog, final String _cusMessage) {
		super();
		this.dialog = _dialog;
		this.text = _cusMessage;

	}

	public void onClick(final View v) {
		dialog.setMessageText(text);
	}

	private final ShareResultDialog dialog;
	private final String text;
}
