package com.facebook.android;

/** Stand-in of the old Facebook API's dialog error (no network). */
public class DialogError extends Throwable {
	private static final long serialVersionUID = 1L;

	public DialogError(String message) {
		super(message);
	}
}
