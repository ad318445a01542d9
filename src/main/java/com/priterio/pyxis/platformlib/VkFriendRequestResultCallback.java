package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

/**
 * Completes the VK login (provider "3") once the request succeeds; otherwise reports code 101.
 */
class VkFriendRequestResultCallback implements ResultCallback {

    final VkFriendRequestCallback parent;
    private final String userId;
    private final String accessToken;

    VkFriendRequestResultCallback(final VkFriendRequestCallback parent, final String userId, final String accessToken) {
        this.parent = parent;
        this.userId = userId;
        this.accessToken = accessToken;
    }

    @Override
    public void onResult(final int status, final JSONObject result) {

        if (status == 1) {
            parent.owner.inviteFriendNotPa(null, "3", userId, accessToken);
        } else {
            // there are some problems when request
            parent.owner.uiCallback.onResult(101, result);
        }
    }
}
