/*
 * Sends an update request with the force flag and the stored user number. PassThroughCallback
 * hands the reply to handleTaskResult along with the Task given here.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

class SettingsRunnable implements Runnable {
	final PlatformContext owner;
	private final boolean forceRefresh;
	private final Task listener;

	SettingsRunnable(PlatformContext platformContext, boolean force, Task task) {
		owner = platformContext;
		forceRefresh = force;
		listener = task;
	}

	@Override
	public void run() {
		PALib.sendUpdateFlaggedRequest(new PassThroughCallback(this, listener),
				forceRefresh, StorageUtil.getUserNo());
	}
}
