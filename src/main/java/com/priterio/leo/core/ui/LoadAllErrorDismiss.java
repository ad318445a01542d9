/*
 * OK handler of the delete-all error dialog. It closes the dialog, then resets and reloads the
 * notification view, reached through LoadAllError and then LoadAllTask.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class LoadAllErrorDismiss implements DialogInterface.OnClickListener {
	final LoadAllError owner;
	
	LoadAllErrorDismiss(LoadAllError parent){
		owner = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		//reload all
		owner.owner.owner.resetAndReload();
	}

}
