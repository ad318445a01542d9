/*
 * Reports the outcome of the requests dialog opened by FacebookManager.sendRequest to its
 * callback, then dismisses that dialog. An error gives result 2 with a cancel or failure message.
 * Success gives result 1 with the returned request value parsed as JSON.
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

class RequestDialogListener implements WebDialog.OnCompleteListener {

	final FacebookManager owner;
	private final ResultCallback callback;
	private final WebDialog dialog;

	RequestDialogListener(FacebookManager owner, ResultCallback callback,
			WebDialog dialog) {
		this.owner = owner;
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onComplete(Bundle values, FacebookException error) {
		if (error != null) {
			// A user cancel arrives as this exception type and gets the cancel text rather than
			// the failure text.
			if (error instanceof FacebookOperationCanceledException) {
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

				Logger.logInfo("Cancel request");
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

				Logger.logInfo("Problem when send invitation to your friend");
			}
		} else {
			try {
				// The dialog's request value goes to JsonResults.parseJson; if reading or parsing
				// throws, the catch below reports a failure instead.
				final String requestId = values.getString("request");

				if (callback != null)
					callback.onResult(1,
							JsonResults.parseJson(requestId));
			} catch (Exception e) {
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

				Logger.logInfo("Exception:" + e);
			}
		}

		// Runs after every branch, so the dialog is closed whether the request succeeded, was
		// cancelled or failed.
		dialog.dismiss();
	}
}
