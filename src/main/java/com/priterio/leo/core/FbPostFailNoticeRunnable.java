/*
 * Runnable that reports a failed Facebook post. It hides the shared progress dialog and then shows
 * a Facebook-titled alert with the failure message and an OK button.
 */
package com.priterio.leo.core;

import com.priterio.leo.R;

class FbPostFailNoticeRunnable implements Runnable {
	 FbPostFailNoticeRunnable(final PocketStorage.FeedPublisher p0) {
		super();
		this.task = p0;
	}

	@Override
	public void run() {
		// The progress dialog must be dismissed here, because the alert does not replace it.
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
