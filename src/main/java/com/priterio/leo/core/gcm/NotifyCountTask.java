/*
 * Background job that requests the new-notification count with the current account's session ID
 * and password. It then posts a UiRefreshTask to the main handler so the refresh runs on the UI
 * thread. Any failure is logged and skips the refresh.
 */
package com.priterio.leo.core.gcm;

import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;

class NotifyCountTask implements Runnable {

	final PAPushService service;

	NotifyCountTask(PAPushService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			PocketArenaApi.getNewNotifyCount(
					PAManagerCore.getPAManager().accountData.getSessionId(),
					PAManagerCore.getPAManager().accountData.getPassword());

			PAManagerCore.getInstance().mainHandler.post(new UiRefreshTask(this));

		} catch (Exception ex) {
			Logger.debug("GCM",
					"PAPushService : error get Notify count");
			ex.printStackTrace();
		}

	}

}
