/*
 * Relays each reply to the session's result callback under code 7, discarding the incoming status
 * code and passing the response on as given, null included.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

class ForwardCallback7 implements ResultCallback {
    final PlatformContext session;

    ForwardCallback7(PlatformContext session) {
        this.session = session;
    }

    @Override
    public void onResult(int statusCode, JSONObject response) {
        session.resultCallback.onResult(7, response);
    }
}
