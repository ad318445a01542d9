/*
 * Sends a friend "request" on a worker thread and shows the server's reply in a notice dialog. It
 * reads the user id and token from the shared account data and passes the owner's lastMessage
 * along. The dialog is posted to the main handler through NoticeDialogTask, so the UI work runs on
 * the main thread.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.PAXmlResponseData;

class DashboardFetchTask implements Runnable {
	final DashboardView owner;

	DashboardFetchTask(DashboardView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			String friendId = PAManagerCore.getInstance().accountData
					.getUserId();
			String token = PAManagerCore.getInstance().accountData
					.getToken();
			// Guest accounts send no request; only the game info is refreshed.
			if (PAManagerCore.getInstance().isGuestAccount()) {
				this.owner.mainActivity.refreshGameInfo();
				return;
			}
			PAXmlResponseData response = PocketArenaApi
					.manageFriend("request", friendId, token,
							this.owner.lastMessage);
			// The load-fail text is the default, so a null response still shows a message.
			String returnMsg = this.owner.mainActivity
					.getString(R.string.pa_text_load_fail);
			if (response != null) {
				returnMsg = response.getReturnMsg();
			}
			PAManagerCore.getInstance().mainHandler
					.post(new NoticeDialogTask(this, returnMsg));
		} catch (Exception e) {
			// Any failure is printed and dropped, so no dialog appears.
			e.printStackTrace();
		}
	}
}
