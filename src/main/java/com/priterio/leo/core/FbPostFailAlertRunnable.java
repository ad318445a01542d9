/*
 * Runnable that ends a failed Facebook post. It dismisses the shared progress dialog and then
 * shows an alert with the failure text and a single OK button.
 */
package com.priterio.leo.core;

import com.priterio.leo.R;

class FbPostFailAlertRunnable implements Runnable {
	 FbPostFailAlertRunnable(final PocketStorage.FeedPublisher p0) {
		super();
		this.task = p0;
	}

	@Override
	public void run() {
		// The progress dialog is dismissed before the alert is built, so it does not stay on
		// screen beneath the alert.
		PAManagerCore.getInstance().progressDialogDismiss();

		final CustomAlertDialog _dialog = PAManagerCore.getInstance().sessionManager.createDialog(
						PAMainActivity.getInstance(),
						task.storage.context.getString(R.string.pa_facebook),
						task.storage.context.getString(R.string.pa_text_fail_posted_fb));
		_dialog.setLeftButton(task.storage.context.getString(R.string.pa_msg_ok), null);
		_dialog.show();
	}

	final PocketStorage.FeedPublisher task;
}
