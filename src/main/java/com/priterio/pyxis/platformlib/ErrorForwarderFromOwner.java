package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

/**
 * Passes the people-you-may-know reply on unchanged as code 17.
 */
class ErrorForwarderFromOwner implements ResultCallback {
    final PlatformContext owner;

    ErrorForwarderFromOwner(PlatformContext owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int status, JSONObject response) {
        owner.resultCallback.onResult(17, response);
    }
}
