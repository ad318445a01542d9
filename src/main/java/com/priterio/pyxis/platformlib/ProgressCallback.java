package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

/**
 * Clears progress (202) and then forwards the result to the UI as code 10.
 */
class ProgressCallback implements ResultCallback {

    final PlatformContext owner;

    ProgressCallback(final PlatformContext owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final int status, final JSONObject result) {
        owner.uiCallback.onResult(202, (JSONObject) null);
        owner.uiCallback.onResult(10, result);
    }
}
