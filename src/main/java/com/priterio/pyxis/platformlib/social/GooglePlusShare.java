/*
 * Connects sharing and sign-in results between the activity and GooglePlusManager through one
 * eagerly created instance. shareText keeps its callback in pendingCallback and starts a share
 * intent with request code 2. handleActivityResult answers that callback once, with 1 on RESULT_OK
 * and 2 otherwise, and passes every other result to GooglePlusManager. setLoginCallback stores its
 * callback and starts sign-in, and onLoginResult answers it once. onStart, onStop and onDestroy
 * forward to connect, disconnect and signOut.
 */
package com.priterio.pyxis.platformlib.social;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.plus.PlusShare;
import com.google.plus.signin.GooglePlusManager;
import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.Logger;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.PlatformContext;
import com.priterio.pyxis.platformlib.info.UserProfile;

public class GooglePlusShare {
	private static GooglePlusShare instance = new GooglePlusShare();
	private ResultCallback loginCallback;
	private ResultCallback pendingCallback;

	private GooglePlusShare() {

	}

	private Intent buildShareIntent(String message) {
		Intent shareIntent = new PlusShare.Builder(
				PlatformContext.getInstance().activity)
				.setType("text/plain")
				.setText(message + "\r\n #pocketarena").getIntent();

		return shareIntent;
	}

	public static GooglePlusShare getInstance() {
		return instance;
	}

	/**
	 * Code 2 is handled here only while pendingCallback is set; otherwise it also goes to
	 * GooglePlusManager.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// request code 2 is the share request started in shareText
		if (requestCode == 2 && pendingCallback != null)
		{
			// Any result other than RESULT_OK counts as a failure and is reported with 2 and the
			// cancel message.
			if (resultCode != Activity.RESULT_OK)
			{
				String msg = PlatformContext.getInstance().activity.getString(
					PlatformContext.getResourceId(
						PlatformContext.getInstance().activity,
						"pa_msg_request_cancel", "string",
						PlatformContext.getInstance().activity.getPackageName()
						)
					);

				// returncode carries the raw result, so a cancel gives "returncode":"0".
				String response = "{"
							+ "\"returncode\":\"" +  resultCode  + "\","
							+ "\"message\":\"" + msg + "\""
							+ "}";


				pendingCallback.onResult(
					2,
					JsonResults.parseJson(response)
				);

				pendingCallback = null;

				Logger.logInfo("Sharing to Google+ has been fail");
			}
			else
			{
				String msg = PlatformContext.getInstance().activity.getString(
					PlatformContext.getResourceId(
						PlatformContext.getInstance().activity,
						"pa_msg_share_success", "string",
						PlatformContext.getInstance().activity.getPackageName()
						)
					);

				String response = "{"
							+ "\"returncode\":\"" +  resultCode  + "\","
							+ "\"message\":\"" + msg + "\""
							+ "}";

				pendingCallback.onResult(
					1,
					JsonResults.parseJson(response)
				);

				pendingCallback = null;

				Logger.logInfo("Sharing to Google+ has been succeeded");
			}
		}
		else
		{
			GooglePlusManager.getInstance().onActivityResult(
				requestCode, resultCode, data);
		}
	}

	public void setLoginCallback(ResultCallback callback) {
		loginCallback = callback;

		GooglePlusManager.getInstance().signIn(
			1
		);
	}

	public void shareText(ResultCallback callback, String message) {
		// Clearing first drops any earlier share still waiting, so that callback is never
		// answered; an empty or null message gets 2 at once.
		pendingCallback = null;

		if (message == null || message.length() <= 0)
		{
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

			Logger.logInfo("Shared message empty");

			return;
		}

		// This is stored before the activity starts, because its result arrives later through
		// handleActivityResult.
		pendingCallback = callback;

		PlatformContext.getInstance().activity.startActivityForResult(buildShareIntent(message), 2);
	}

	public void onLoginResult(UserProfile profile) {
		if (loginCallback != null) {
			// A null profile is reported as 2 with the fail message. Either way the callback is
			// cleared, so a later result is ignored until setLoginCallback runs again.
			if (profile != null) {
				loginCallback.onResult(
					1,
					profile.toJson()
				);

				loginCallback = null;
			} else {
				String msg = PlatformContext.getInstance().activity.getString(
					PlatformContext.getResourceId(
						PlatformContext.getInstance().activity,
						"pa_msg_request_fail", "string",
						PlatformContext.getInstance().activity.getPackageName()
					)
				);

				String response = "{"
					+ "\"returncode\":\"2\","
					+ "\"message\":\"" + msg + "\""
					+ "}";

				loginCallback.onResult(
					2,
					JsonResults.parseJson(response)
				);

				loginCallback = null;
			}
		}
	}

	public void onStart()
	{
		GooglePlusManager.getInstance().connect();
	}

	public void onStop()
	{
		GooglePlusManager.getInstance().disconnect();
	}

	public void onDestroy()
	{
		GooglePlusManager.getInstance().signOut();
	}
}
