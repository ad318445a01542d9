package com.facebook;

/** Stand-in of the Facebook SDK 3.x login behaviours (no network; every one signs in locally). */
public enum SessionLoginBehavior {
	SSO_WITH_FALLBACK, SSO_ONLY, SUPPRESS_SSO
}
