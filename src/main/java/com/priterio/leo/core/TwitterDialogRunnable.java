/*
 * Runnable that opens the Twitter authorization dialog for the given URL on the main activity.
 * TwitterDialogListener handles the result and acts on the worker's pending action.
 */
package com.priterio.leo.core;

import com.twitter.android.TwitterDialog;

class TwitterDialogRunnable implements Runnable {
	 TwitterDialogRunnable(final PocketStorage.TwitterWorker p0, final String _url) {
		super();
		this.task = p0;
		this.url = _url;
	}

	@Override
	public void run() {
		new TwitterDialog(PAMainActivity.getInstance(), url, new TwitterDialogListener(this)).show();
	}

	final PocketStorage.TwitterWorker task;
	private final String url;
}
