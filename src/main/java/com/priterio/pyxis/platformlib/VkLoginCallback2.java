/*
 * Turns a successful profile reply into a signWithSns call with type "3". It passes the user id,
 * the joined name, sex, birthday and photo, and leaves the token and email slots empty. A flag of
 * 2 sends the reply with code 102, and other flags do nothing.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

class VkLoginCallback2 implements ResultCallback {
    final PlatformContext host;

    VkLoginCallback2(PlatformContext apiDevice) {
        this.host = apiDevice;
    }

    @Override
    public void onResult(final int errorFlag, final JSONObject resultData) {
        if (errorFlag == 2) {
            this.host.responder.respond(102, resultData);
        } else if (resultData != null && errorFlag == 1) {
            // First and last name are joined with a space, so "Ann" and "Lee" become
            // "Ann Lee".
            this.host.signWithSns(null, resultData.optString("vk_user_id"), "3", "", "", new StringBuilder(String.valueOf(resultData.optString("firstname"))).append(" ").append(resultData.optString("lastname")).toString(), resultData.optString("sex"), resultData.optString("birthday"), resultData.optString("photo"), "");
        }
    }
}
