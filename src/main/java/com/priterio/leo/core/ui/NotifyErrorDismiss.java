/*
 * OK handler for the NotifyErrorOnUi dialog. It only dismisses the dialog and reads nothing from
 * its owner.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class NotifyErrorDismiss implements DialogInterface.OnClickListener {
	final NotifyErrorOnUi owner;
	
	NotifyErrorDismiss(NotifyErrorOnUi parent){
		owner = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
