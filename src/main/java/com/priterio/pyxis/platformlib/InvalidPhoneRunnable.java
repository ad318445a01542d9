/*
 * Reports an invalid phone number on the SendCodeTask's session by sending 202, then code 101 with
 * a response built from status 1 and the localized pa_msg_invalid_phone string.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.JsonResults;

import org.json.JSONObject;

class InvalidPhoneRunnable implements Runnable {
	final SendCodeTask owner;

	InvalidPhoneRunnable(SendCodeTask sendCodeTask) {
		owner = sendCodeTask;
	}

	@Override
	public void run() {
		owner.session.listener.onJson(202,((JSONObject) (null)));
		owner.session.listener.onJson(101, JsonResults.buildResponse(1,owner.session.context.getString(
						PlatformContext.getResourceId(owner.session.context,"pa_msg_invalid_phone", "string", owner.session.context.getPackageName()))));
	}
}
