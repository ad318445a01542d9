/*
 * Click handler that first reports a negative-button press to the listener, when one is set,
 * passing the stored dialog, and then cancels the dialog in either case.
 */
package com.priterio.pyxis.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

class DialogNegativeClickListener implements View.OnClickListener {

	private final DialogInterface.OnClickListener listener;
	private final Dialog dialog;

	DialogNegativeClickListener(DialogInterface.OnClickListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		}
		dialog.cancel();
	}
}
