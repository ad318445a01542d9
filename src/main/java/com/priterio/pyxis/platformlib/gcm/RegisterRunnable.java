/*
 * Runnable handed to the scheduled registration Task. When the scheduler runs it, it sends the id
 * captured at construction through PushSender, passing the same Task to receive the result.
 */
package com.priterio.pyxis.platformlib.gcm;

import android.content.Context;

import com.priterio.pyxis.Requests.Task;

class RegisterRunnable implements Runnable {
	private final Context context;
	private final Task request;
	private final String registrationId;
	final GCMIntentService service;

	/* package */ RegisterRunnable(GCMIntentService service, final Context ctx, final String regId, final Task req) {
		this.service = service;
		context = ctx;
		registrationId = regId;
		request = req;
	}

	@Override
	public void run() {
		PushSender.sendRegistration(context, registrationId, request);
	}
}
