/*
 * Back-button handler for the share dialog from ShowShareResultDialog. It dismisses the stored
 * ShareResultDialog and ignores the DialogInterface and button index it receives.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

import com.priterio.leo.core.ui.ShareResultDialog;

class ShareDialogCancelListener implements DialogInterface.OnClickListener {
	 ShareDialogCancelListener(final ShowShareResultDialog p0, final ShareResultDialog _dialog) {
		super();
		this.dialog = _dialog;
	}

	public void onClick(final DialogInterface p0, final int p1) {
		dialog.dismiss();
	}

	private final ShareResultDialog dialog;
}
