/*
 * Hands each server response to the originating Task, then marks the device registered with
 * GcmRegistrar only when status is 1. Any other status leaves the registrar flag as it was.
 */
package com.priterio.pyxis.platformlib.gcm;

import android.content.Context;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;

import org.json.JSONObject;

class RegisterResultCallback implements ResultCallback {
	private final Task request;
	private final Context context;

	/* package */ RegisterResultCallback(final Task req, final Context ctx) {
		request = req;
		context = ctx;
	}

	@Override
	public void onResult(final int status, final JSONObject acknowledgement) {
		request.handleResponse(status, acknowledgement);
		if (status == 1) {
			GcmRegistrar.setRegistered(context, true);
		}
	}
}
