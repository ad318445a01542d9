package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

/**
 * Ignores the post-signup sync response.
 */
class NoOpCallback implements ResultCallback {
	final SyncFriendsAfterSignupInnerTask parent;

	NoOpCallback(final SyncFriendsAfterSignupInnerTask parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(final int status, final JSONObject result) {

	}
}
