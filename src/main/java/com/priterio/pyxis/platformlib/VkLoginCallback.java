package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

/**
 * Turns a VK sign-in result into a platform login under provider "3".
 */
class VkLoginCallback implements ResultCallback {

    final PlatformContext owner;

    VkLoginCallback(final PlatformContext owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final int status, final JSONObject result) {

        if (status == 2) {
            owner.uiCallback.onResult(102, result);
        } else {
            if (result != null && status == 1) {
                // The access token is sent as an empty string; only the VK user id identifies the
                // account.
                owner.autoSyncFriends(null, "3", result.optString("vk_user_id"), "", "30");
            }
        }
    }
}
