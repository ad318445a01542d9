/*
 * Dialog button handler that finalizes and finishes the main activity, and does nothing when no
 * PAMainActivity instance is live.
 */
package com.priterio.pyxis.ui;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final UIController owner;

	ExitConfirmListener(UIController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		if (PAMainActivity.instance != null) {
			PAMainActivity.instance.finalized(true);
		}
	}
}
