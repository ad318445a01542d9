/*
 * Back-button handler for the Twitter share dialog. It dismisses the ShareResultDialog captured at
 * construction rather than the DialogInterface passed in, and posts nothing.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

import com.priterio.leo.core.ui.ShareResultDialog;

class TwitterShareCancelListener implements DialogInterface.OnClickListener {
	 TwitterShareCancelListener(final ShowTwitterShareDialog p0, final ShareResultDialog _dialog) {
		super();
		this.parent = p0;
		this.dialog = _dialog;
	}

	public void onClick(final DialogInterface dialog1, final int which) {
		dialog.dismiss();
	}

	final ShowTwitterShareDialog parent;
	private final ShareResultDialog dialog;
}
