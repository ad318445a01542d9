package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.social.FacebookManager;

import org.json.JSONObject;

/**
 * After a Facebook login, posts the message to the wall; a failed login is shown as 101.
 */
class DialogCallback implements ResultCallback {
    final PlatformContext platform;
    private final String message;

    DialogCallback(PlatformContext platform, String message) {
        this.platform = platform;
        this.message = message;
    }

    @Override
    public void onResult(int status, JSONObject result) {
        if (status == 2) {
            platform.handler.dispatch(101, result);
        } else if (result != null && status == 1) {
            FacebookManager.getInstance().postToWall(new ErrorForwardCallback(this), message);
        }
    }
}
