package com.google.android.gms.auth;

/** Stand-in of Google auth's error that the user can resolve, e.g. by giving consent (no network). */
public class UserRecoverableAuthException extends GoogleAuthException {
	private static final long serialVersionUID = 1L;

	public UserRecoverableAuthException(String message) {
		super(message);
	}
}
