/*
 * Relays each reply to the session's result callback under code 5, discarding the incoming status
 * code and passing the response on as given, null included.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

class ForwardCallback5 implements ResultCallback {
    final PlatformContext session;

    ForwardCallback5(PlatformContext session) {
        this.session = session;
    }

    @Override
    public void onResult(int statusCode, JSONObject response) {
        session.resultCallback.onResult(5, response);
    }
}
