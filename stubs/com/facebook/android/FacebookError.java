package com.facebook.android;

/** Stand-in of the old Facebook API's Graph error (no network). */
public class FacebookError extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public FacebookError(String message) {
		super(message);
	}
}
