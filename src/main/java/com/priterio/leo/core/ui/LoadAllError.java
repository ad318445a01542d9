/*
 * Main-thread step for a failed delete-all request. It empties the adapter UI, then shows the
 * generic request-failed dialog whose OK button is handled by LoadAllErrorDismiss.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;

class LoadAllError implements Runnable {
	final LoadAllTask owner;
	
	LoadAllError(LoadAllTask parent){
		owner = parent;
	}

	@Override
	public void run() {
		owner.owner.clearAdapterUi();
		// The dialog comes from the session manager and is built on the notification view's
		// activity.
		CustomAlertDialog alertDialog = PAManagerCore.getInstance().sessionManager.createDialog(owner.owner.activity, owner.owner.activity.getString(R.string.pa_msg_error), owner.owner.activity.getString(R.string.pa_msg_error_request_fail));
		alertDialog.setLeftButton(owner.owner.activity.getString(R.string.pa_msg_ok), new LoadAllErrorDismiss(this));
		alertDialog.show();
	}
	
}
