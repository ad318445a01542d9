package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in of the old Facebook API's Util (no network): only its Graph response parser. */
public final class Util {
	private Util() {
	}

	/** Parses a Graph response; an error object in it is raised as a FacebookError. */
	public static JSONObject parseJson(String response) throws JSONException, FacebookError {
		JSONObject json = new JSONObject(response);
		if (json.has("error")) {
			JSONObject error = json.getJSONObject("error");
			throw new FacebookError(error.optString("message", error.toString()));
		}
		return json;
	}
}
