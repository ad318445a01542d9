package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.platformlib.info.StorageUtil;

/**
 * Sends the Telegram contact data to the server; NoOpCallback ignores the response.
 */
class SyncFriendsAfterSignupInnerTask implements Runnable {
	
	final SyncFriendsAfterSignupRequestTask parent;
	private final String accessToken;
	
	SyncFriendsAfterSignupInnerTask(final SyncFriendsAfterSignupRequestTask parent,
			final String accessToken) {
		this.parent = parent;
		this.accessToken = accessToken;
	}

	@Override
	public void run() {
		PALib.sendLoadRequest(new NoOpCallback(this), StorageUtil.getUserNo(),
				this.accessToken);
	}
}
