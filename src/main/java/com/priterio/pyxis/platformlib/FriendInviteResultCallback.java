package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

/**
 * Completes the Google login (provider "4") once sharing succeeds; otherwise reports code 101.
 */
class FriendInviteResultCallback implements ResultCallback {

    final FriendInviteCallback parent;
    private final String userId;
    private final String accessToken;

    FriendInviteResultCallback(final FriendInviteCallback parent, final String userId, final String accessToken) {
        this.parent = parent;
        this.userId = userId;
        this.accessToken = accessToken;
    }

    @Override
    public void onResult(final int status, final JSONObject result) {

        if (status == 1) {
            parent.owner.inviteFriendNotPa(null, "4", userId, accessToken);
        } else {
            // there are some problems when request
            parent.owner.uiCallback.onResult(101, result);
        }
    }
}
