/*
 * OK handler of the NotifyDeleteError dialog. It only dismisses the dialog and never reads its
 * stored owner.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class NotifyDeleteErrorDismiss implements DialogInterface.OnClickListener {
	final NotifyDeleteError owner;
	
	NotifyDeleteErrorDismiss(NotifyDeleteError parent){
		owner = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	
}
