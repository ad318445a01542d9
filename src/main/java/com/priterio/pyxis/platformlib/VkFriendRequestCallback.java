package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.social.ApiManager;

import org.json.JSONObject;

/**
 * After VK sign-in succeeds, sends a VK request and then completes the login.
 */
class VkFriendRequestCallback implements ResultCallback {

    final PlatformContext owner;
    private final String userId;
    private final String accessToken;

    VkFriendRequestCallback(final PlatformContext owner, final String userId, final String accessToken) {
        this.owner = owner;
        this.userId = userId;
        this.accessToken = accessToken;
    }

    @Override
    public void onResult(final int status, final JSONObject result) {

        if (status == 2) {
            owner.uiCallback.onResult(101, result);
        } else {
            // Only status 1 with a result goes on; other statuses do nothing.
            if (result != null && status == 1) {
                ApiManager vkManager = ApiManager.getInstance();
                vkManager.requestAsync(new VkFriendRequestResultCallback(this, this.userId, this.accessToken),
                        userId, owner.getGameMessage());
            }
        }
    }
}
