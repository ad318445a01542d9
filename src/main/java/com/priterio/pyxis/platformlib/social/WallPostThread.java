/*
 * Posts message to the wall of client.session's user through client.api, then posts a success or
 * failure task to client.handler for the callback.
 */
package com.priterio.pyxis.platformlib.social;

import com.priterio.pyxis.ResultCallback;

class WallPostThread extends Thread {

	final ApiManager client;
	private final String message;
	private final ResultCallback callback;

	WallPostThread(ApiManager client, String message, ResultCallback callback) {
		this.client = client;
		this.message = message;
		this.callback = callback;
	}

	public void run() {
		try {
			// Any exception thrown here, from the session lookup or the call itself, is handed to
			// the failure task along with the callback.
			client.api.createWallPost(client.session.getUserId(), message, null, null,
					false, false, false, null, null, null, null, null);

			client.handler.post(new ShareSuccessTask(this, callback));
		} catch (Exception e) {
			client.handler.post(new ShareFailureTask(this, callback, e));
		}
	}
}
