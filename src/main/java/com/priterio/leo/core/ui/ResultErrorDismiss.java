/*
 * OK handler of the profile error dialog. It only dismisses the dialog and leaves the profile view
 * as it is.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class ResultErrorDismiss implements DialogInterface.OnClickListener {
	final ResultErrorUi owner;

	ResultErrorDismiss(ResultErrorUi parent) {
		owner = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
