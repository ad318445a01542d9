/*
 * Runnable that stores the confirmed share text in the PA manager's key field and then pushes
 * screen 2, so the text is already set when that screen opens.
 */
package com.priterio.leo.core;

class SetPostTextRunnable implements Runnable {
	SetPostTextRunnable(final ShareDialogPostListener p0, final String _text) {
		super();
		this.parent = p0;
		this.text = _text;
	}

	@Override
	public void run() {
		PAManagerCore.getPAManager().key = text;
		PAMainActivity.sdkManager.pushScreen(2);
	}

	final ShareDialogPostListener parent;
	private final String text;
}
