package com.facebook;

/** Stand-in of the Facebook SDK 3.x default audiences (no network). */
public enum SessionDefaultAudience {
	NONE, ONLY_ME, FRIENDS, EVERYONE
}
