/*
 * A Runnable that reports an outcome through the session's resultSender: code 22 when ok is true,
 * code 20 when it is false, both with no payload.
 */
package com.priterio.pyxis.platformlib;

import org.json.JSONObject;

class ResultNotifier implements Runnable {
	final SendCodeTask owner;
	private final boolean ok;
	
	ResultNotifier(SendCodeTask s, boolean flag) {
		owner = s;
		ok = flag;
	}
	
	@Override
	public void run() {
		if (!ok)
			owner.session.resultSender.send(20, (JSONObject) null);
		else {
			owner.session.resultSender.send(22, (JSONObject) null);
		}
	}
}
