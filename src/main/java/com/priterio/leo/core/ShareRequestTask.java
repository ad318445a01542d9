/*
 * Runnable that sends a status string to the server's Facebook-post call, using the current
 * account's user id and token secret.
 */
package com.priterio.leo.core;

class ShareRequestTask implements Runnable {
	ShareRequestTask(final PocketStorage p0, final String _status) {
		super();
		this.owner = p0;
		this.message = _status;
	}

	@Override
	public void run() {
		try {
			PocketArenaApi.setPostFacebook(PAManagerCore.getInstance().accountData.getUserId(),
							PAManagerCore.getInstance().accountData.getTokenSecret(), this.message);
		} catch (Exception e) {
		}
	}

	final PocketStorage owner;
	private final String message;
}
