/*
 * Reports a failed request. When a callback is present, it gets code 2 with the localized
 * "pa_msg_request_fail" text built by JsonResults.buildResponse. The exception is logged every
 * time, even with no callback.
 */
package com.priterio.pyxis.platformlib.social;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.Logger;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.PlatformContext;

class ShareFailureTask implements Runnable {

	// thread that posted the message
	final WallPostThread thread;
	private final ResultCallback callback;
	private final Exception error;

	ShareFailureTask(final WallPostThread thread, final ResultCallback callback, final Exception error) {
		this.thread = thread;
		this.callback = callback;
		this.error = error;
	}

	@Override
	public void run() {
		if (callback != null) {
			callback.onResult(
					2,
					JsonResults.buildResponse(
						2,
						PlatformContext.getInstance().activity.getString(
								PlatformContext.getResourceId(
									PlatformContext.getInstance().activity,
									"pa_msg_request_fail", "string",
									PlatformContext.getInstance().activity.getPackageName()
								)
							)
					)
			);
		}
		Logger.logInfo("Request failed with exception :" + error);
	}
}
