package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

/**
 * Closes the progress that sendPaRequest opened, then hands the reply to the caller's callback.
 */
class AckThenDelegateCallback implements ResultCallback {
    final PlatformContext owner;
    private final ResultCallback delegate;

    AckThenDelegateCallback(PlatformContext owner, ResultCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onResult(int status, JSONObject response) {
        owner.resultCallback.onResult(202, (JSONObject) null);
        if (delegate != null) {
            delegate.onResult(status, response);
        }
    }
}
