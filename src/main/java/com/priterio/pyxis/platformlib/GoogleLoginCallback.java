package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

/**
 * Turns a Google sign-in result into a platform login under provider "4".
 */
class GoogleLoginCallback implements ResultCallback {

    final PlatformContext owner;

    GoogleLoginCallback(final PlatformContext owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final int status, final JSONObject result) {

        if (status == 2) {
            owner.uiCallback.onResult(102, result);
        } else {
            // Only status 1 with a result logs in; other statuses do nothing.
            if (result != null && status == 1) {
                owner.autoSyncFriends(null, "4", result.optString("id"), result.optString("accesstoken"), "30");
            }
        }
    }
}
