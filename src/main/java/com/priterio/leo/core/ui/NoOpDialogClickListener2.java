/*
 * Button listener handed to the select-all notice dialog; it keeps a reference to the listener
 * that created it but takes no action when clicked.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class NoOpDialogClickListener2 implements DialogInterface.OnClickListener {

	final SelectAllCheckedListener outer;

	NoOpDialogClickListener2(SelectAllCheckedListener selectAllCheckedListener) {
		this.outer = selectAllCheckedListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// intentionally left empty, the dialog only closes
	}
}
