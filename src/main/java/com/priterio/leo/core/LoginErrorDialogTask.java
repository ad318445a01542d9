/*
 * Builds and shows the notice dialog for a missing challenge reply. The dialog has a transparent
 * window background, the server connection error text, a retry button wired to LoginRetryListener
 * and a cancel button wired to LoginCancelListener.
 */
package com.priterio.leo.core;

import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;

class LoginErrorDialogTask implements Runnable {
	/**
	 * The retry listener reaches the core through this reference.
	 */
	final ChallengeAcceptResponseTask responseTask;

	LoginErrorDialogTask(ChallengeAcceptResponseTask responseTask) {
		this.responseTask = responseTask;
	}

	@Override
	public void run() {
		CustomAlertDialog dialog = new CustomAlertDialog(PAMainActivity.getInstance());
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setTitleText(PAMainActivity.getInstance().getString(R.string.pa_msg_notice));
		dialog.setMessageText(PAMainActivity.getInstance().getString(R.string.pa_msg_connect_server_error));
		dialog.setLeftButton(PAMainActivity.getInstance().getString(R.string.pa_msg_retry), new LoginRetryListener(this));
		dialog.setRightButton(PAMainActivity.getInstance().getString(R.string.pa_msg_cancel), new LoginCancelListener(this));
		dialog.show();
	}
}
