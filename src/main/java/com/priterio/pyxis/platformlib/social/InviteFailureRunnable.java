/*
 * Posted to the handler by SendInvitationTask when sending the invitation throws. It reports
 * result 2 with the localized request failure message.
 */
package com.priterio.pyxis.platformlib.social;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.Logger;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.PlatformContext;

class InviteFailureRunnable implements Runnable {
	final SendInvitationTask task;
	private final ResultCallback callback;

	InviteFailureRunnable(SendInvitationTask task, ResultCallback callback) {
		this.task = task;
		this.callback = callback;
	}

	public void run() {
		// With a null callback nothing is waiting, so no message is built.
		if (callback != null) {
			callback.onResult(
					2,
					JsonResults.buildResponse(
							2,
							PlatformContext
									.getInstance()
									.activity
									.getString(PlatformContext.getResourceId(
											PlatformContext.getInstance().activity,
											"pa_msg_request_fail", "string",
											PlatformContext.getInstance().activity
													.getPackageName()))));

			Logger.logInfo("");
		}
	}
}
