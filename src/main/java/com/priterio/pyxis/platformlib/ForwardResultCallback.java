/*
 * Receives the reloaded notification list after a delete and reaches the platform through the
 * DeleteCallback's task. Whatever the error flag, it sends responder code 202 followed by the
 * result with code 10.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

class ForwardResultCallback implements ResultCallback {
    final DeleteCallback owner;

    ForwardResultCallback(DeleteCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onResult(int errorFlag, JSONObject resultData) {
        this.owner.owner.host.responder.respond(202, (JSONObject) null);
        this.owner.owner.host.responder.respond(10, resultData);
    }
}
