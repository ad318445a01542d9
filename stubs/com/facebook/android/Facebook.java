package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.LocalAccount;

import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Stand-in of the old Facebook API (no network): authorize signs in at once as the one local test
 * account (com.facebook.LocalAccount) with the permissions asked for, and the "apprequests" dialog
 * sends its request at once; the listeners are called on the main thread. setUserCancels(true)
 * lets a test take the cancel path instead.
 */
public class Facebook {
	private static boolean userCancels;
	private static long lastRequestId;

	private final String appId;
	private String accessToken;
	String[] permissions = new String[0];

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
		if (appId == null) {
			throw new IllegalArgumentException("You must specify your application ID when instantiating a Facebook object.");
		}
		this.appId = appId;
	}

	/** Whether the user cancels the login and dialog screens from now on (for tests). */
	public static void setUserCancels(boolean cancels) {
		userCancels = cancels;
	}

	public void authorize(Activity activity, final String[] permissions, int activityCode, final DialogListener listener) {
		post(new Runnable() {
			@Override
			public void run() {
				if (userCancels) {
					listener.onCancel();
					return;
				}
				accessToken = LocalAccount.TOKEN;
				Facebook.this.permissions = permissions != null ? permissions.clone() : new String[0];
				Bundle values = new Bundle();
				values.putString("access_token", accessToken);
				values.putString("expires_in", "0");
				listener.onComplete(values);
			}
		});
	}

	/** The login above needs no login activity, so no result of it comes back here. */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public void dialog(Context context, final String action, final Bundle parameters, final DialogListener listener) {
		post(new Runnable() {
			@Override
			public void run() {
				if (userCancels) {
					listener.onCancel();
				} else if (!"apprequests".equals(action)) {
					listener.onError(new DialogError("Unknown dialog: " + action));
				} else {
					Bundle values = new Bundle();
					values.putString("request", String.valueOf(nextRequestId()));
					String to = parameters != null ? parameters.getString("to") : null;
					String[] recipients = to == null || to.length() == 0 ? new String[0] : to.split(",");
					for (int i = 0; i < recipients.length; i++) {
						values.putString("to[" + i + "]", recipients[i].trim());
					}
					listener.onComplete(values);
				}
			}
		});
	}

	public boolean isSessionValid() {
		return accessToken != null;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getAppId() {
		return appId;
	}

	public String logout(Context context) throws MalformedURLException, IOException {
		accessToken = null;
		permissions = new String[0];
		return "true";
	}

	private static synchronized long nextRequestId() {
		return ++lastRequestId;
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
