/*
 * Runnable queued on the main handler that posts the confirmed text as a Twitter status through
 * the PocketStorage that owns the share dialog.
 */
package com.priterio.leo.core;

class TwitterSharePostRunnable implements Runnable {
	TwitterSharePostRunnable(final TwitterSharePostListener p0, final String _text) {
		super();
		this.parent = p0;
		this.text = _text;
	}

	@Override
	public void run() {
		parent.parent.owner.updateTwitterStatus(text);
	}

	final TwitterSharePostListener parent;
	private final String text;
}
