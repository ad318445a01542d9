/*
 * Background step that reloads the user's public data into the core from the stored user id and
 * token. It then posts LeaderboardLoadedUi to the profile view's handler.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;

class FetchInfoTask implements Runnable {
	final ProfileSettingView owner;

	FetchInfoTask(ProfileSettingView parent) {
		owner = parent;
	}

	@Override
	public void run() {
		PAManagerCore.getInstance().publicData = PocketArenaApi.getUserInfo3(PAManagerCore.getInstance().accountData.getUserId(),
				PAManagerCore.getInstance().accountData.getToken());
		// Posting hands the UI update to the handler's thread, and only after the fetch above has
		// returned.
		owner.handler.post(new LeaderboardLoadedUi(this));
	}
}
