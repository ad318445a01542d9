/*
 * Forwards every reply unchanged, whatever its code, to the session's resultSender as code 101.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

class StatusCallback implements ResultCallback {
	final PhoneVerifyCallback owner;
	
	StatusCallback(PhoneVerifyCallback s) {
		owner = s;
	}

	@Override
	public void onResult(int code, JSONObject result) {
		owner.session.resultSender.send(101, result);
	}
}
