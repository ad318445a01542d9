/*
 * Stand-in for the helpers of the analytics SDK behind ATracker, which no registry serves: device
 * id, clock, md5 and a log switch.
 */
package com.tornedor.amagicbox;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Utils {

	public enum LogLevel {
		LT_INFO, LT_WARN, LT_ERROR
	}

	private static String logTag = "amagicbox";
	private static boolean loggingEnabled;

	private Utils() {
	}

	public static String getDeviceId2(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static long getTimeSeconds() {
		return System.currentTimeMillis() / 1000;
	}

	public static String getVersion() {
		return "local stand-in";
	}

	public static void setLogTag(String tag) {
		logTag = tag;
	}

	public static void setLoggingEnabled(boolean enabled) {
		loggingEnabled = enabled;
	}

	public static void logInfo(String message) {
		logMessage(LogLevel.LT_INFO, message);
	}

	/** Errors are always logged; info and warnings only once logging is enabled. */
	public static void logMessage(LogLevel level, String message) {
		if (level == LogLevel.LT_ERROR) {
			Log.e(logTag, message);
		} else if (loggingEnabled) {
			Log.println(level == LogLevel.LT_WARN ? Log.WARN : Log.INFO, logTag, message);
		}
	}

	public static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes())) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
}
