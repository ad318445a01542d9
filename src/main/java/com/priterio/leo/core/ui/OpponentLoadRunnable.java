package com.priterio.leo.core.ui;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.R;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.OpponentInfo;
import com.priterio.leo.core.data.PAXmlResponseData;

/**
 * Invites a friend who does not play yet (the quick action on the my-friends tab), on a worker
 * thread, and tells the server's answer. As elsewhere in the friend list, the name is sent as the
 * friend's id and the id as the friend code.
 */
class OpponentLoadRunnable implements Runnable {
	final FriendListView owner;
	private final OpponentInfo opponent;

	OpponentLoadRunnable(FriendListView owner, OpponentInfo opponent) {
		this.owner = owner;
		this.opponent = opponent;
	}

	public void run() {
		String message = FriendListView.activity.getString(R.string.pa_text_load_fail);
		try {
			PAXmlResponseData response = PocketArenaApi.findFriends("recommend", PAManagerCore.getInstance().accountData.getLoginId(),
					PAManagerCore.getInstance().accountData.getLoginKey(), opponent.getName(), opponent.getId());
			if (response != null)
				message = response.getReturnMsg();
		} catch (Exception e) {
			BugSenseHandler.sendException(e);
		}
		PAManagerCore.getInstance().sessionManager.showMessage(message);
	}
}
