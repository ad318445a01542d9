/*
 * Back-button handler for the dialog built by ShowPostDialogTask. It dismisses the
 * ShareResultDialog it stored when it was created, not the DialogInterface passed to onClick.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

import com.priterio.leo.core.ui.ShareResultDialog;

class DismissDialogListener implements DialogInterface.OnClickListener {
	DismissDialogListener(final ShowPostDialogTask p0, final ShareResultDialog _dialog) {
		super();
		this.dialog = _dialog;
	}

	public void onClick(final DialogInterface p0, final int p1) {
		dialog.dismiss();
	}

	private final ShareResultDialog dialog;
}
