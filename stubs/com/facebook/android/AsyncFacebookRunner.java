package com.facebook.android;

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
 * Stand-in of the old Facebook API's asynchronous Graph runner (no network): on a worker thread it
 * answers "me" with the local test account, "me/friends" with its (empty) friend list and the app
 * id with the app object; other paths, or "me" without a valid session, get a Graph error object.
 */
public class AsyncFacebookRunner {
	private final Facebook facebook;

	public interface RequestListener {
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(final String graphPath, final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				listener.onComplete(answer(graphPath), null);
			}
		}.start();
	}

	private String answer(String graphPath) {
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		if (graphPath.equals(facebook.getAppId())) {
			body.put("id", graphPath);
		} else if (!facebook.isSessionValid()) {
			body = error("An active access token must be used to query information about the current user.");
		} else if (graphPath.equals("me")) {
			body = LocalAccount.me(null, Arrays.asList(facebook.permissions));
		} else if (graphPath.equals("me/friends")) {
			body.put("data", new JSONArray());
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
}
