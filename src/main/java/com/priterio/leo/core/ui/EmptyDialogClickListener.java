/*
 * Dialog button listener that does nothing, so clicking the button takes no action of its own.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final ShowRetryDialog owner;

	EmptyDialogClickListener(ShowRetryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
