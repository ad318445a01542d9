/*
 * Runnable that publishes the request listener's pending message to the feed, together with the
 * app data its appInfoTask has fetched.
 */
package com.priterio.leo.core;

class FbAppDataRunnable implements Runnable {
	 FbAppDataRunnable(final PocketStorage.FacebookRequestListener p0) {
		super();
		this.task = p0;
	}

	@Override
	public void run() {
		task.storage.publishFeed(task.message, task.appInfoTask.getFbAppData());
	}

	final PocketStorage.FacebookRequestListener task;

}
