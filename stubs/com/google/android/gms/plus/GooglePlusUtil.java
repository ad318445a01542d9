package com.google.android.gms.plus;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;

/** Stand-in of Google+ availability checks (no network): is the Google+ app installed? */
public final class GooglePlusUtil {
	public static final int APP_MISSING = 1;
	static final String GOOGLE_PLUS_PACKAGE = "com.google.android.apps.plus";

	private GooglePlusUtil() {
	}

	public static int checkGooglePlusApp(Context context) {
		try {
			context.getPackageManager().getPackageInfo(GOOGLE_PLUS_PACKAGE, 0);
			return ConnectionResult.SUCCESS;
		} catch (PackageManager.NameNotFoundException e) {
			return APP_MISSING;
		}
	}
}
