package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.LocalAccount;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in of the old Facebook API (no network): authorize signs in at once as the one local test
 * account (com.facebook.LocalAccount) with the permissions asked for, and the "feed" and
 * "apprequests" dialogs send at once; the listeners are called on the main thread. Graph requests
 * answer "me" with that account, "me/friends" with its friends (those a test adds with
 * addFriend; friendName names one for the stand-in game server), the app id with the app object
 * and a "me/feed" POST with the new post's id; other
 * paths, or a user path without a valid session, get a Graph error object. setUserCancels(true)
 * lets a test take the cancel path.
 */
public class Facebook {
	private static boolean userCancels;
	private static long lastId;
	private static final JSONArray friends = new JSONArray();

	private final String appId;
	private String accessToken;
	private String[] permissions = new String[0];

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

	/** Adds a Facebook user to the test account's friends. */
	public static void addFriend(String id, String name) {
		Map<String, Object> friend = new LinkedHashMap<String, Object>();
		friend.put("id", id);
		friend.put("name", name);
		synchronized (friends) {
			friends.put(new JSONObject(friend));
		}
	}

	/** The name of a friend of the test account, as Graph gives it to a server that asks by id; "" for another id. */
	public static String friendName(String id) {
		synchronized (friends) {
			for (int i = 0; i < friends.length(); i++) {
				JSONObject friend = friends.optJSONObject(i);
				if (friend.optString("id").equals(id)) {
					return friend.optString("name");
				}
			}
		}
		return "";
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
					return;
				}
				Bundle values = new Bundle();
				if ("feed".equals(action)) {
					values.putString("post_id", LocalAccount.ID + "_" + nextId());
				} else if ("apprequests".equals(action)) {
					values.putString("request", String.valueOf(nextId()));
					String to = parameters != null ? parameters.getString("to") : null;
					String[] recipients = to == null || to.length() == 0 ? new String[0] : to.split(",");
					for (int i = 0; i < recipients.length; i++) {
						values.putString("to[" + i + "]", recipients[i].trim());
					}
				} else {
					listener.onError(new DialogError("Unknown dialog: " + action));
					return;
				}
				listener.onComplete(values);
			}
		});
	}

	/** A Graph request, answered with the response's JSON text. */
	public String request(String graphPath, Bundle parameters, String httpMethod)
			throws FileNotFoundException, MalformedURLException, IOException {
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		if (graphPath.equals(appId)) {
			body.put("id", appId);
		} else if (!isSessionValid()) {
			body = error("An active access token must be used to query information about the current user.");
		} else if ("POST".equals(httpMethod) && graphPath.equals("me/feed")) {
			if (parameters.getString("message", "").length() == 0 && parameters.getString("link", "").length() == 0) {
				body = error("(#100) Missing message or attachment");
			} else {
				body.put("id", LocalAccount.ID + "_" + nextId());
			}
		} else if (graphPath.equals("me")) {
			body = LocalAccount.me(null, Arrays.asList(permissions));
		} else if (graphPath.equals("me/friends")) {
			synchronized (friends) {
				body.put("data", friends);
			}
		} else {
			body = error("Unknown path components: /" + graphPath);
		}
		return new JSONObject(body).toString();
	}

	private static Map<String, Object> error(String message) {
		Map<String, Object> error = new LinkedHashMap<String, Object>();
		error.put("message", message);
		error.put("type", "OAuthException");
		error.put("code", 2500);
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("error", error);
		return body;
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

	private static synchronized long nextId() {
		return ++lastId;
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
