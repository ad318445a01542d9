/*
 * Click handler for the share dialog's default-text view. Each tap restores the text the dialog
 * opened with into the message field, overwriting any edits.
 */
package com.priterio.leo.core;

import android.view.View;

import com.priterio.leo.core.ui.ShareResultDialog;

class ShareDialogClickListener implements View.OnClickListener {
	 ShareDialogClickListener(final ShowShareResultDialog p0, final ShareResultDialog _dialog, final String _cusMessage) {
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
