/*
 * Turns a click on the input dialog's left button into a DialogInterface callback, passing the
 * dialog and BUTTON_NEGATIVE to the caller's listener.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;
import android.view.View;

class LeftButtonListener implements View.OnClickListener {
	final InputDialog dialog;
	LeftButtonListener(InputDialog owner, DialogInterface.OnClickListener listener) {
		dialog = owner;
		this.listener = listener;
	}

	private final DialogInterface.OnClickListener listener;
	@Override
	public void onClick(View v) {
		listener.onClick(dialog.dialog, DialogInterface.BUTTON_NEGATIVE);
	}

}
