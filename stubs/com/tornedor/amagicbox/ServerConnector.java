/*
 * Stand-in for the server link of the analytics SDK behind ATracker. There is no analytics server
 * here: every request gets no answer (null), so the SDK keeps its events queued.
 */
package com.tornedor.amagicbox;

import org.json.JSONObject;

public final class ServerConnector {

	public enum ResponseType {
		OBJ_JSON
	}

	private ServerConnector() {
	}

	public static Object requestServer(String url, ResponseType type, JSONObject body) {
		Utils.logMessage(Utils.LogLevel.LT_WARN, "no analytics server; not sent: " + url);
		return null;
	}
}
