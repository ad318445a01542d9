/*
 * Relays each reply to the session's result callback under code 9, discarding the incoming status
 * code and passing the response on as given, null included.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

class ForwardCallback9 implements ResultCallback {
    final PlatformContext session;

    ForwardCallback9(PlatformContext session) {
        this.session = session;
    }

    @Override
    public void onResult(int statusCode, JSONObject response) {
        session.resultCallback.onResult(9, response);
    }
}
