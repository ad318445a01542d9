package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

/**
 * Completes the Facebook login (provider "2") once the friend request succeeds; otherwise reports
 * code 101.
 */
class FriendRequestResultCallback implements ResultCallback {

    final FriendRequestCallback2 parent;
    private final String userId;
    private final String accessToken;

    FriendRequestResultCallback(final FriendRequestCallback2 parent, final String userId, final String accessToken) {
        this.parent = parent;
        this.userId = userId;
        this.accessToken = accessToken;
    }

    @Override
    public void onResult(final int status, final JSONObject result) {

        if (status == 1) {
            parent.owner.inviteFriendNotPa(null, "2", userId, accessToken);
        } else {
            // there are some problems when request
            parent.owner.uiCallback.onResult(101, result);
        }
    }
}
