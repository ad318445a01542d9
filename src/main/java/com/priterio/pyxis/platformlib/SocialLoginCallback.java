/*
 * Turns a successful social login reply into a signWithSns call with type "4". It reads the id,
 * access token, name, gender, birthday, picture and email with optString, so missing keys become
 * empty strings. A flag of 2 sends the reply with code 102 instead.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

class SocialLoginCallback implements ResultCallback {
    final PlatformContext host;

    SocialLoginCallback(PlatformContext apiDevice) {
        this.host = apiDevice;
    }

    @Override
    public void onResult(final int errorFlag, final JSONObject resultData) {
        if (errorFlag == 2) {
            this.host.responder.respond(102, resultData);
        } else if (resultData != null && errorFlag == 1) {
            this.host.signWithSns(null, resultData.optString("id"), "4", "", resultData.optString("accesstoken"), resultData.optString("name"), resultData.optString("gender"), resultData.optString("birthday"), resultData.optString("picture"), resultData.optString("email"));
        }
    }
}
