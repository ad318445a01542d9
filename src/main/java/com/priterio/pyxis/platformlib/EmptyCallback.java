package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

/**
 * Ignores the sync response.
 */
class EmptyCallback implements ResultCallback {
    final SyncFriendsInnerTask parent;

    EmptyCallback(final SyncFriendsInnerTask parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(final int status, final JSONObject result) {

    }
}
