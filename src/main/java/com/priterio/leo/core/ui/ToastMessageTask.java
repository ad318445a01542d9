package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;

/**
 * Shows the message as a toast through the session manager; the owner is unused.
 */
class ToastMessageTask implements Runnable {
	final ChallengeResultDialog owner;
	private final String message;

	ToastMessageTask(ChallengeResultDialog owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		PAManagerCore.getInstance().sessionManager.showToast(this.message);
	}
}
