/*
 * Forwards every reply to the result callback of the SocialAuthCallback's host as 101, ignoring
 * the status code, so success and failure both arrive as 101.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

class ErrorForwardCallback2 implements ResultCallback {
    final SocialAuthCallback forwarder;

    ErrorForwardCallback2(SocialAuthCallback forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public void onResult(int statusCode, JSONObject response) {
        forwarder.host.resultCallback.onResult(101, response);
    }
}
