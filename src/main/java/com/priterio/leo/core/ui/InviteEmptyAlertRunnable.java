/*
 * Runs on the main handler when InviteEmailRunnable finds no ticked contacts. It hides the invite
 * progress dialog, then shows an info alert whose OK button closes it.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;

class InviteEmptyAlertRunnable implements Runnable {
	final InviteEmailRunnable task;

	InviteEmptyAlertRunnable(InviteEmailRunnable task) {
		this.task = task;
	}

	public void run() {
		task.instance.hideProgress();
		CustomAlertDialog message = PAManagerCore.getInstance().sessionManager
				.createAlertDialog(
						task.instance.mainActivity,
						task.instance.mainActivity
								.getString(R.string.pa_msg_info),
						task.instance.mainActivity
								.getString(R.string.pa_msg_invitelist_empty));
		message.setLeftButton(
				task.instance.mainActivity.getString(R.string.pa_msg_ok),
				new DismissDialogListener(this));
		message.show();
	}
}
