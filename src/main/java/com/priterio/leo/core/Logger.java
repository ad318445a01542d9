/*
 * Static logging helpers that write to standard output or the Android log, but only when
 * PAConfig.debugEnabled is set.
 */
package com.priterio.leo.core;

import android.util.Log;

public class Logger {

	/**
	 * These hold the tag and message of the most recent info/debug/error/verbose call, with null
	 * replaced by the string "null". They are updated even when debug output is off.
	 */
	private static String lastTag = "";
	private static String lastMessage = "";

	public static void print(String _msg) {
		if (PAConfig.debugEnabled) System.out.println(_msg);
	}

	/**
	 * Joins the two as "tag: msg". String concatenation turns a null tag or message into "null".
	 */
	public static void print(String _tag, String _msg) {
		print(_tag + ": " + _msg);
	}

	public static void info(String _tag, String _msg) {
		lastTag = _tag;
		lastMessage = _msg;

		// Null arguments are swapped for "null" before logging, so the Android Log call always
		// receives non-null strings.
		if (_tag == null)
			lastTag = "null";
		if (_msg == null)
			lastMessage = "null";

		if (PAConfig.debugEnabled) Log.i(lastTag, lastMessage);
	}

	public static void debug(String _tag, String _msg) {
		lastTag = _tag;
		lastMessage = _msg;

		if (_tag == null)
			lastTag = "null";
		if (_msg == null)
			lastMessage = "null";

		if (PAConfig.debugEnabled) Log.d(lastTag, lastMessage);
	}

	public static void error(String _tag, String _msg) {
		lastTag = _tag;
		lastMessage = _msg;

		if (_tag == null)
			lastTag = "null";
		if (_msg == null)
			lastMessage = "null";

		if (PAConfig.debugEnabled) Log.e(lastTag, lastMessage);
	}

	public static void verbose(String _tag, String _msg) {
		lastTag = _tag;
		lastMessage = _msg;

		if (_tag == null)
			lastTag = "null";
		if (_msg == null)
			lastMessage = "null";

		if (PAConfig.debugEnabled) Log.v(lastTag, lastMessage);
	}
}
