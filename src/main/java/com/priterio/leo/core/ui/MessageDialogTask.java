package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;

/**
 * The challenge result's Twitter button: offers the message for a tweet; the owner is held but unused.
 */
class MessageDialogTask implements Runnable {
	final ChallengeResultDialog owner;
	private final String message;

	MessageDialogTask(ChallengeResultDialog owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		PAManagerCore.getInstance().sessionManager.postToTwitter(this.message);
	}
}
