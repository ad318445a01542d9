package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;

/**
 * The challenge result's Facebook button: offers the message for a Facebook post; the owner is unused.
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
		PAManagerCore.getInstance().sessionManager.postToFacebook(this.message);
	}
}
