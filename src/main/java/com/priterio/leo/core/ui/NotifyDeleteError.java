/*
 * Main-thread failure step of NotifyDeleteTask. It resets selectedIndex to -1, empties the adapter
 * UI, and shows the generic request-failed dialog. Its OK button only dismisses it, and unlike the
 * delete-all error nothing is reloaded.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;

class NotifyDeleteError implements Runnable {
	final NotifyDeleteTask owner;
	
	NotifyDeleteError(NotifyDeleteTask parent){
		owner = parent;
	}

	@Override
	public void run() {
		owner.owner.selectedIndex = -1;
		owner.owner.clearAdapterUi();
		CustomAlertDialog alertDialog = PAManagerCore.getInstance().sessionManager.createDialog(owner.owner.activity, owner.owner.activity.getString(R.string.pa_msg_error), owner.owner.activity.getString(R.string.pa_msg_error_request_fail));
		alertDialog.setLeftButton(owner.owner.activity.getString(R.string.pa_msg_ok), new NotifyDeleteErrorDismiss(this));
		alertDialog.show();
	}
	
}
