package com.facebook.android;

/**
 * The signed-in Facebook user's id, set when /me is read.
 */
public class Utility {

	public static String userUID = "";
}
