/*
 * Runnable for the unregistration Task. Running it sends the unregistration through PushSender
 * with no follow-up callback, so only the Task and the registrar flag see the result.
 */
package com.priterio.pyxis.platformlib.gcm;

import android.content.Context;

import com.priterio.pyxis.Requests.Task;

class UnregisterRunnable implements Runnable {
	private final Context context;
	private final Task request;
	final GCMIntentService service;

	/* package */ UnregisterRunnable(GCMIntentService service, final Context ctx, final Task req) {
		this.service = service;
		context = ctx;
		request = req;
	}

	@Override
	public void run() {
		PushSender.sendUnregistration(null, context, request);
	}
}
