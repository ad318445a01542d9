/*
 * Runnable posted to the main handler that connects to Facebook and posts the confirmed text,
 * reaching PocketStorage through the listener's parent task.
 */
package com.priterio.leo.core;

class PostTextRunnable implements Runnable {
	PostTextRunnable(final PostButtonListener p0, final String _text) {
		super();
		this.parent = p0;
		this.text = _text;
	}

	@Override
	public void run() {
		parent.parent.owner.connectFacebook(text);
	}

	final PostButtonListener parent;
	private final String text;
}
