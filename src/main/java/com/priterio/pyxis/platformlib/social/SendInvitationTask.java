/*
 * Sends an invitation message to one friend through client.api, then posts InviteSuccessRunnable
 * or InviteFailureRunnable to client.handler so the callback runs on that handler's thread.
 */
package com.priterio.pyxis.platformlib.social;

import com.priterio.pyxis.ResultCallback;

class SendInvitationTask implements Runnable {

	final ApiManager client;
	private final String friendId;
	private final String message;
	private final ResultCallback callback;

	SendInvitationTask(ApiManager client, String friendId, String message,
			ResultCallback callback) {
		this.client = client;
		this.friendId = friendId;
		this.message = message;
		this.callback = callback;
	}

	public void run() {
		try {
			// friendId must parse as a long; a NumberFormatException is caught like any send error
			// and reported as a failure.
			client.api.sendMessage(Long.parseLong(friendId), 0L, message,
					"Invitation from PA", "0", null, null, null, null, null,
					null);
			client.handler.post(new InviteSuccessRunnable(this, callback));
		} catch (Exception e) {
			client.handler.post(new InviteFailureRunnable(this, callback));
		}
	}
}
