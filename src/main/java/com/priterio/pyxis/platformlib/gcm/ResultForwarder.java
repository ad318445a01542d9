/*
 * Callback for unregistration: it hands the response to the Task and clears the registrar flag on
 * status 1. Then, if a next callback was given, it forwards the same status and body to it;
 * UnregisterRunnable passes null, so nothing is forwarded there.
 */
package com.priterio.pyxis.platformlib.gcm;

import android.content.Context;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;

import org.json.JSONObject;

class ResultForwarder implements ResultCallback {
	private final Context context;
	private final ResultCallback delegate;
	private final Task request;

	/* package */ ResultForwarder(final Task req, final Context ctx, final ResultCallback next) {
		request = req;
		context = ctx;
		delegate = next;
	}

	@Override
	public void onResult(final int status, final JSONObject acknowledgement) {
		request.handleResponse(status, acknowledgement);
		if (status == 1) {
			GcmRegistrar.setRegistered(context, false);
		}
		if (delegate != null) {
			delegate.onResult(status, acknowledgement);
		}
	}
}
