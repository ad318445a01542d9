/*
 * Reports a successful share by giving the callback code 1 with the localized
 * "pa_msg_share_success" text built by JsonResults.buildResponse. With a null callback, run does
 * nothing.
 */
package com.priterio.pyxis.platformlib.social;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.PlatformContext;

class ShareSuccessTask implements Runnable {

	// thread that posted the message
	final WallPostThread thread;
	private final ResultCallback callback;

	ShareSuccessTask(final WallPostThread thread, final ResultCallback callback) {
		this.thread = thread;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (callback != null) {
			callback.onResult(
					1,
					JsonResults.buildResponse(
						1,
						PlatformContext.getInstance().activity.getString(
								PlatformContext.getResourceId(
									PlatformContext.getInstance().activity,
									"pa_msg_share_success", "string",
									PlatformContext.getInstance().activity.getPackageName()
								)
							)
					)
				);
		}
	}
}
