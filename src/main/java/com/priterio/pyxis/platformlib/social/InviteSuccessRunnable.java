/*
 * Posted to the handler by SendInvitationTask after the invitation call returns. It gives the
 * callback result 1 with the localized invite success message, looked up by resource name.
 */
package com.priterio.pyxis.platformlib.social;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.PlatformContext;

class InviteSuccessRunnable implements Runnable {
	final SendInvitationTask task;
	private final ResultCallback callback;

	InviteSuccessRunnable(SendInvitationTask task, ResultCallback callback) {
		this.task = task;
		this.callback = callback;
	}

	public void run() {
		// A null callback skips delivery.
		if (callback != null)
			callback.onResult(
					1,
					JsonResults.buildResponse(
							1,
							PlatformContext
									.getInstance()
									.activity
									.getString(PlatformContext.getResourceId(
											PlatformContext.getInstance().activity,
											"pa_msg_invite_game_success", "string",
											PlatformContext.getInstance().activity
													.getPackageName()))));
	}
}
