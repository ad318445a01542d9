/*
 * Runnable that shows the duplicate-tweet message as a toast through the session manager, using
 * text from the storage's context resources.
 */
package com.priterio.leo.core;

import com.priterio.leo.R;

class TwitterDuplicateRunnable implements Runnable {
	 TwitterDuplicateRunnable(final PocketStorage.TwitterWorker p0) {
		super();
		this.task = p0;
	}

	@Override
	public void run() {
		PAManagerCore.getInstance().sessionManager.showToastMessage(task.storage.context.getString(R.string.pa_twitter_msg_duplicate));
	}

	final PocketStorage.TwitterWorker task;
}
