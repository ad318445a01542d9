/*
 * Builds and shows the notice dialog for a failed challenge accept. The dialog has a transparent
 * window background, the server connection error text, a retry button wired to
 * ChallengeRetryListener and a cancel button wired to ChallengeCancelListener.
 */
package com.priterio.leo.core;

import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;

class ChallengeErrorDialogTask implements Runnable {
	/**
	 * The retry listener reaches the core through this reference.
	 */
	final ChallengeAcceptResponseTask responseTask;

	ChallengeErrorDialogTask(ChallengeAcceptResponseTask responseTask) {
		this.responseTask = responseTask;
	}

	@Override
	public void run() {
		CustomAlertDialog dialog = new CustomAlertDialog(PAMainActivity.getInstance());
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setTitleText(PAMainActivity.getInstance().getString(R.string.pa_msg_notice));
		dialog.setMessageText(PAMainActivity.getInstance().getString(R.string.pa_msg_connect_server_error));
		dialog.setLeftButton(PAMainActivity.getInstance().getString(R.string.pa_msg_retry), new ChallengeRetryListener(this));
		dialog.setRightButton(PAMainActivity.getInstance().getString(R.string.pa_msg_cancel), new ChallengeCancelListener(this));
		dialog.show();
	}
}
