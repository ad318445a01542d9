package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

/**
 * Turns a Facebook sign-in result into a platform login under provider "2".
 */
class FacebookLoginCallback implements ResultCallback {
    final PlatformContext owner;

    FacebookLoginCallback(final PlatformContext owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final int status, final JSONObject result) {

        if (status == 2) {
            // Status 2 passes the provider result straight to the UI as code 102.
            owner.uiCallback.onResult(102, result);
        } else {
            if (result != null) {
                // Any other status with a result logs in, even if status is not 1; missing keys
                // give empty strings through optString.
                owner.autoSyncFriends(null, "2", result.optString("id"), result.optString("accesstoken"), "30");
            }
        }

    }
}
