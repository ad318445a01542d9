package com.google.android.gms.auth;

/** Stand-in of Google auth's error (no network). */
public class GoogleAuthException extends Exception {
	private static final long serialVersionUID = 1L;

	public GoogleAuthException(String message) {
		super(message);
	}
}
