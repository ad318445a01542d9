/*
 * Handles the reply to SendRequestTask. It reports 202, passes the reply to handleTaskResult, then
 * reports 111 with the reply on status 1, or clears AppLifecycle.flagE and reports 103 otherwise.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.int_.AppLifecycle;

import org.json.JSONObject;

class SendRequestCallback implements ResultCallback {
    final SendRequestTask task;
    private final Task callback;

    SendRequestCallback(SendRequestTask task, Task callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void onResult(int statusCode, JSONObject response) {
        task.session.resultCallback.onResult(202, (JSONObject) null);
        PlatformContext.handleTaskResult(task.session, callback, statusCode, response);

        if (response != null) {
            if (statusCode == 1) {
                // Status 1 leaves AppLifecycle.flagE as it is.
                task.session.resultCallback.onResult(111, response);
            } else {
                AppLifecycle.flagE = false;
                task.session.resultCallback.onResult(103, response);
            }
        } else {
            // A null reply still yields 103, with a built response of code 2 holding the localized
            // "pa_msg_request_fail" string, so the listener always gets a body.
            AppLifecycle.flagE = false;
            task.session.resultCallback.onResult(103, JsonResults.buildResponse(2, task.session.activity.getString(
                    PlatformContext.getResourceId(task.session.activity, "pa_msg_request_fail", "string", task.session.activity.getPackageName()))));
        }
    }
}
