/*
 * On status 1, saves the auto-sync-friend setting: a value of "1" stores 1 and any other value
 * stores 0. Other statuses leave the setting as it was.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.social.RequestPrefs;

import org.json.JSONObject;

class ToggleCallback implements ResultCallback {
    final PlatformContext session;
    private final String value;

    ToggleCallback(PlatformContext session, String value) {
        this.session = session;
        this.value = value;
    }

    @Override
    public void onResult(int statusCode, JSONObject response) {
        if (statusCode == 1) {
            RequestPrefs.setAutoSyncFriend(value.equals("1") ? 1 : 0);
        }
    }
}
