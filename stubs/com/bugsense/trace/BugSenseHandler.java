package com.bugsense.trace;

import android.content.Context;
import android.util.Log;

/** Stand-in of BugSense crash reporting (no network): it only records to the log. */
public final class BugSenseHandler {
	private static final String TAG = "BugSense";

	private BugSenseHandler() {
	}

	public static void initAndStartSession(Context context, String apiKey) {
		Log.i(TAG, "session started");
	}

	public static void sendException(Exception exception) {
		Log.w(TAG, "exception", exception);
	}

	public static void flush(Context context) {
		Log.i(TAG, "flush");
	}

	public static void closeSession(Context context) {
		Log.i(TAG, "session closed");
	}
}
