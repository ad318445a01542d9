/*
 * Handles a phone check reply: status 2 reports 101 with the reply, and status 1 with a non-null
 * reply fetches the user for the phone through ApiManager, with StatusCallback receiving the
 * result.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.social.ApiManager;

import org.json.JSONObject;

class PhoneVerifyCallback implements ResultCallback {
    final PlatformContext session;
    private final String phone;

    PhoneVerifyCallback(PlatformContext session, String phone) {
        this.session = session;
        this.phone = phone;
    }

    @Override
    public void onResult(int statusCode, JSONObject response) {
        if (statusCode == 2) {
            session.resultCallback.onResult(101, response);
        } else if (response != null && statusCode == 1) {
            ApiManager.getInstance().fetchUserAsync(new StatusCallback(this), phone);
        }
    }
}
