/*
 * Static wrapper over a single SharedPreferences file named PYXIS, opened in private mode, for
 * storing ints, longs, strings and booleans. Each call first resolves a context, either one given
 * to setContext or the platform context once that exists. With no context, writes are silently
 * skipped and reads return their fallback value. Writes use commit, so they finish before the call
 * returns.
 */
package com.priterio.pyxis.platformlib.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.priterio.pyxis.platformlib.PlatformContext;

public class PreferenceStore {
	
	/**
	 * Cached context; once set it is reused, and setContext can replace it at any time.
	 */
	private static Context appContext = null;
	
	// Falls back to the platform's context once it has been initialized.
	private static Context resolveContext() {
		// Caches the platform context on the first successful lookup, so later calls skip
		// PlatformContext; until the platform context is created, null is returned each time.
		if(appContext == null && PlatformContext.isCreated()) {
			appContext = PlatformContext.getInstance().context;
		}
		
		return appContext;
	}
	
	public static void setContext(Context context) {
		appContext = context;
	}
	
	public static void putInt(String key, int value) {
		Context context = resolveContext();
		
		if(context != null) {
			SharedPreferences.Editor editor = context.getSharedPreferences("PYXIS", 0).edit();
			editor.putInt(key, value);
			// commit writes synchronously and returns whether it succeeded; that result is ignored
			// here.
			editor.commit();
		}
	}
	
	public static void putLong(String key, long value) {
		Context context = resolveContext();
		
		if(context != null) {
			SharedPreferences.Editor editor = context.getSharedPreferences("PYXIS", 0).edit();
			editor.putLong(key, value);
			editor.commit();
		}
	}
	
	public static void putString(String key, String value) {
		Context context = resolveContext();
		
		if(context != null) {
			SharedPreferences.Editor editor = context.getSharedPreferences("PYXIS", 0).edit();
			editor.putString(key, value);
			editor.commit();
		}
	}
	
	public static void putBoolean(String key, boolean value) {
		Context context = resolveContext();
		
		if(context != null) {
			SharedPreferences.Editor editor = context.getSharedPreferences("PYXIS", 0).edit();
			editor.putBoolean(key, value);
			editor.commit();
		}
	}
	
	/**
	 * False without a context, even if the key exists in the file.
	 */
	public static boolean hasKey(String key) {
		Context context = resolveContext();
		
		if(context != null) {
			SharedPreferences prefs = context.getSharedPreferences("PYXIS", 0);
			return prefs.contains(key);
		}
		return false;
	}
	
	public static int getInt(String key, int defaultValue) {
		Context context = resolveContext();
		
		if(context != null) {
			SharedPreferences prefs = context.getSharedPreferences("PYXIS", 0);
			return prefs.getInt(key, defaultValue);
		}
		return defaultValue;
	}
	
	public static String getString(String key, String defaultValue) {
		Context context = resolveContext();
		
		if(context != null) {
			SharedPreferences prefs = context.getSharedPreferences("PYXIS", 0);
			return prefs.getString(key, defaultValue);
		}
		return defaultValue;
	}
	
	public static void remove(String key) {
		Context context = resolveContext();
		
		if(context != null) {
			SharedPreferences prefs = context.getSharedPreferences("PYXIS", 0);
			prefs.edit().remove(key).commit();
		}
	}
	
	/**
	 * Returns null when the key is absent, but an empty string when no context is available;
	 * pollFirst, enqueue and GameInfo.load treat both alike through TextUtils.isEmpty.
	 */
	public static String getStringOrNull(String key) {
		Context context = resolveContext();
		
		if(context == null) {
			return EMPTY;
		}
		
		SharedPreferences prefs = context.getSharedPreferences("PYXIS", 0);
		return prefs.getString(key, null);
	}
	
	/**
	 * Uses -1 both for a missing key and for a missing context, so a stored -1 cannot be told
	 * apart from absence.
	 */
	public static int getIntOrMinusOne(String key) {
		Context context = resolveContext();
		
		if(context != null) {
			SharedPreferences prefs = context.getSharedPreferences("PYXIS", 0);
			return prefs.getInt(key, -1);
		}
		return -1;
	}
	
	/**
	 * False when either the key or the context is missing.
	 */
	public static boolean getBoolean(String key) {
		Context context = resolveContext();
		
		if(context != null) {
			SharedPreferences prefs = context.getSharedPreferences("PYXIS", 0);
			return prefs.getBoolean(key, false);
		}
		return false;
	}
	
	/**
	 * Falls back to -1, like getIntOrMinusOne, both for a missing key and when there is no
	 * context.
	 */
	public static long getLong(String key) {
		Context context = resolveContext();
		
		if(context != null) {
			SharedPreferences prefs = context.getSharedPreferences("PYXIS", 0);
			return prefs.getLong(key, -1L);
		}
		return -1L;
	}
	
	private static final String EMPTY = "";
	
}
