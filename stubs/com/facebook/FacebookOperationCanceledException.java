package com.facebook;

/** Stand-in of the Facebook SDK 3.x exception for an action the user canceled (no network). */
public class FacebookOperationCanceledException extends FacebookException {
	private static final long serialVersionUID = 1L;

	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
