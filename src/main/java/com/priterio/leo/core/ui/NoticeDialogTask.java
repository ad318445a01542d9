/*
 * Runs on the main thread to show a notice dialog with the message from DashboardFetchTask. The
 * session manager builds the dialog with the notice title.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;

class NoticeDialogTask implements Runnable {
	final DashboardFetchTask owner;
	private final String message;

	NoticeDialogTask(DashboardFetchTask owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		CustomAlertDialog alertDialog = PAManagerCore.getInstance().sessionManager
				.createDialog(
						this.owner.owner.mainActivity,
						this.owner.owner.mainActivity.getString(R.string.pa_msg_notice),
						this.message);
		// The single OK button uses NoOpDialogListener, so pressing it runs no follow-up action.
		alertDialog.setLeftButton(
				this.owner.owner.mainActivity.getString(R.string.pa_msg_ok),
				new NoOpDialogListener(this));
		alertDialog.show();
	}
}
