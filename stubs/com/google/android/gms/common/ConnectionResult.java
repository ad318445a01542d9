package com.google.android.gms.common;

import android.app.PendingIntent;

/** Stand-in of Google Play services' connection result (no network). */
public final class ConnectionResult {
	public static final int SUCCESS = 0;
	public static final int SIGN_IN_REQUIRED = 4;

	private final int errorCode;
	private final PendingIntent resolution;

	public ConnectionResult(int errorCode, PendingIntent resolution) {
		this.errorCode = errorCode;
		this.resolution = resolution;
	}

	public boolean hasResolution() {
		return errorCode != SUCCESS && resolution != null;
	}

	public PendingIntent getResolution() {
		return resolution;
	}
}
