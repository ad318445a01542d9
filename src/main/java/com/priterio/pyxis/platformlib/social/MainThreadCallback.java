/*
 * Wraps a ResultCallback so each result is posted through the ApiManager handler and delivered
 * later by a CallbackRunnable on that handler's thread.
 */
package com.priterio.pyxis.platformlib.social;

import org.json.JSONObject;

import com.priterio.pyxis.ResultCallback;

class MainThreadCallback implements ResultCallback {

	final ApiManager client;
	private final ResultCallback callback;

	MainThreadCallback(ApiManager client, ResultCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onResult(int responseType, JSONObject response) {
		client.handler.post(new CallbackRunnable(this, callback,
				responseType, response));
	}
}
