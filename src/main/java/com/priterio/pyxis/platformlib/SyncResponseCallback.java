package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;

import org.json.JSONObject;

/**
 * Passes the requested-challenge list to the task and closes progress only if it was opened.
 */
class SyncResponseCallback implements ResultCallback {
    final ConditionalRequestTask owner;
    private final Task listener;
    private final boolean notify;

    SyncResponseCallback(ConditionalRequestTask owner, Task listener, boolean notify) {
        this.owner = owner;
        this.listener = listener;
        this.notify = notify;
    }

    @Override
    public void onResult(int status, JSONObject response) {
        PlatformContext.handleTaskResult(owner.session, listener, status, response);
        if (notify) {
            owner.session.resultCallback.onResult(202, (JSONObject) null);
        }
    }
}
