package com.facebook;

/** Stand-in of the Facebook SDK 3.x exception (no network). */
public class FacebookException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public FacebookException(String message) {
		super(message);
	}
}
