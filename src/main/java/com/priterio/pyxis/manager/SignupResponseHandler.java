/*
 * Turns signup or signin replies, delivered as Android Messages, into ResultCallback results: 1
 * for success and 2 for every failure. The body string is trimmed to its first brace and parsed,
 * unwrapped from a signin or signup key, and judged by its returncode.
 */
package com.priterio.pyxis.manager;

import android.os.Handler;
import android.os.Message;

import com.google.gson.JsonObject;
import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.Logger;
import com.priterio.pyxis.ResponseParser;
import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

class SignupResponseHandler extends Handler {

	private final ResultCallback callback;

	SignupResponseHandler(ResultCallback _callback) {
		this.callback = _callback;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2: // response received
			if (callback != null) {

				String jsonString = ((String) msg.obj);
				// Drops any leading characters before the first '{'; a body with no '{' becomes
				// empty and is reported as failure.
				while (!jsonString.isEmpty() && !jsonString.startsWith("{"))
					jsonString = jsonString.substring(1);

				Logger.logInfo("ManagerForSignupAndSignin:getSignup:data=" + jsonString);

				JsonObject json = jsonString.isEmpty() ? null : ResponseParser.parseJsonObject(jsonString);
					try {
						// Both outcomes hand the callback a JSONObject built from the whole
						// trimmed string, not the unwrapped inner object, so callers still see the
						// signin or signup key.
						if (json == null) {
							callback.onResult(2, JsonResults.buildResponse(2,
									"Response data is not valied"));
						} else {
							// 1. checking json is signin or signup
							if (json.has("signin"))
								json = (JsonObject) json.get("signin");
							else if (json.has("signup"))
								json = (JsonObject) json.get("signup");

							// 2. checking the return code
							if (json.get("returncode").getAsString().equals("1"))
								callback.onResult(1, new JSONObject(jsonString));
							else
								callback.onResult(2, new JSONObject(jsonString));
						}
					} catch (Exception e) {
						// A missing returncode or a wrapper value that is not an object throws
						// here; JSONObject.quote keeps the built message valid JSON.
						callback.onResult(2, JsonResults.parseJson("{\"returncode\":\"2\",\"message\":" + JSONObject.quote("Parser exception:" + e) + "}"));
					}
			}
			break;
		case 1: // http error
			if (callback != null) {
				callback.onResult(2, JsonResults.parseJson("{\"returncode\":\"2\",\"message\":" + JSONObject.quote("Http error:" + msg.obj) + "}"));
			}
			break;
		default:
			break;
		}
	}
}
