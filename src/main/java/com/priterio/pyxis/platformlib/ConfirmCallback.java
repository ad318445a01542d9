package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

/**
 * Ends the confirm request: passes the reply to the task callback, reports 202, then moves the
 * session on by status.
 */
class ConfirmCallback implements ResultCallback {
    final ConfirmTask task;
    private final Task callback;

    ConfirmCallback(ConfirmTask task, Task callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onResult(int statusCode, JSONObject response) {
        PlatformContext.handleTaskResult(task.session, callback, statusCode, response);
        task.session.resultCallback.onResult(202, (JSONObject) null);

        // Only status 1 counts as confirmed and ends the sign-in; any other status, an error
        // included, shows the reply's message.
        if (statusCode == 1) {
            task.session.finish();
        } else {
            task.session.resultCallback.onResult(102, response);
        }
    }
}
