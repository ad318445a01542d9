/*
 * Turns the feed dialog's completion into a ResultCallback result. It gives 1 with the localized
 * share success message when a post id comes back, and otherwise 2 with a cancel or failure
 * message. Each message is looked up by resource name in the activity's package through
 * PlatformContext.
 */
package com.priterio.pyxis.platformlib.social;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;
import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.Logger;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.PlatformContext;

class FeedDialogListener implements WebDialog.OnCompleteListener {
	final FacebookManager owner;
	private final ResultCallback callback;

	FeedDialogListener(FacebookManager owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onComplete(Bundle values, FacebookException error) {
		if (error == null) {
			// A post id means the story was posted
			final String postId = values.getString("post_id");
			// A completion with no error but no post_id gets the same cancel message as a cancel
			// exception.
			if (postId != null) {

				callback.onResult(1, JsonResults
						.buildResponse(
								1,
								PlatformContext
										.getInstance()
										.activity
										.getString(PlatformContext.getResourceId(
												PlatformContext.getInstance().activity,
												"pa_msg_share_success", "string",
												PlatformContext.getInstance().activity
														.getPackageName()))));

				Logger.logInfo("Share Facebook successful!");
			} else {
				callback.onResult(
						2,
						JsonResults.buildResponse(
								2,
								PlatformContext
										.getInstance()
										.activity
										.getString(PlatformContext.getResourceId(
												PlatformContext.getInstance().activity,
												"pa_msg_request_cancel", "string",
												PlatformContext.getInstance().activity
														.getPackageName()))));

				Logger.logInfo("postFBWall:user cancel 1");
			}
		} else if (error instanceof FacebookOperationCanceledException) {
			callback.onResult(
					2,
					JsonResults.buildResponse(
							2,
							PlatformContext
									.getInstance()
									.activity
									.getString(PlatformContext.getResourceId(
											PlatformContext.getInstance().activity,
											"pa_msg_request_cancel", "string",
											PlatformContext.getInstance().activity
													.getPackageName()))));

			Logger.logInfo("postFBWall:user cancel 2");
		} else {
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

			Logger.logInfo("postFBWall:" + error.toString());
		}
	}
}
