/*
 * Runnable that shows the Twitter success message as a toast through the session manager, reading
 * the text from the storage's context resources.
 */
package com.priterio.leo.core;

import com.priterio.leo.R;

class TwitterSuccessRunnable implements Runnable {
	TwitterSuccessRunnable(final PocketStorage.TwitterWorker p0) {
		super();
		this.task = p0;
	}

	@Override
	public void run() {
		PAManagerCore.getInstance().sessionManager.showToastMessage(task.storage.context.getString(R.string.pa_twitter_msg_success));
	}

	final PocketStorage.TwitterWorker task;
}
