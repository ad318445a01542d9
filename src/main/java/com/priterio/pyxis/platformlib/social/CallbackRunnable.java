/*
 * Delivers a stored result code and JSON payload to a ResultCallback when run, so the delivery can
 * be posted to a handler; any code other than 1 is passed on as 2, and a null callback gets
 * nothing.
 */
package com.priterio.pyxis.platformlib.social;

import org.json.JSONObject;

import com.priterio.pyxis.ResultCallback;

class CallbackRunnable implements Runnable {

	final MainThreadCallback owner;
	private final ResultCallback callback;
	private final int code;
	private final JSONObject result;

	CallbackRunnable(MainThreadCallback owner, ResultCallback callback,
			int code, JSONObject result) {
		this.owner = owner;
		this.callback = callback;
		this.code = code;
		this.result = result;
	}

	@Override
	public void run() {
		if (callback != null) {
			if (code == 1) {
				callback.onResult(1, result);
			} else {
				callback.onResult(2, result);
			}
		}
	}
}
