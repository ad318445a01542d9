/*
 * On a failure flag of 2, sends the reply with code 101. On flag 1 with a non-null reply, asks
 * GooglePlusShare to share text for the stored social type, and ErrorForwardCallback2 receives
 * that outcome. Other cases do nothing.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.social.GooglePlusShare;

import org.json.JSONObject;

class SocialAuthCallback implements ResultCallback {
    final PlatformContext host;
    private final String socialType;

    SocialAuthCallback(PlatformContext apiDevice, String sType) {
        this.host = apiDevice;
        this.socialType = sType;
    }

    @Override
    public void onResult(final int errorFlag, final JSONObject resultData) {
        if (errorFlag == 2) {
            this.host.responder.respond(101, resultData);
        } else if (resultData != null && errorFlag == 1) {
            GooglePlusShare.getInstance().shareText(new ErrorForwardCallback2(this), this.socialType);
        }
    }
}
