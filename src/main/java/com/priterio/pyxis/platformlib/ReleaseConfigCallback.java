/*
 * Receives the result of the status flagged request started by ReleaseConfigRequestTask and passes
 * it, with the listener, to handleTaskResult. It sends responder code 202 only when showProgress,
 * copied from the task's withProgress, is set.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

class ReleaseConfigCallback implements ResultCallback {
    private final Task listener;
    final ReleaseConfigRequestTask owner;
    private final boolean showProgress;

    ReleaseConfigCallback(ReleaseConfigRequestTask device, Task taskCallback, boolean isNetProc) {
        this.owner = device;
        this.listener = taskCallback;
        this.showProgress = isNetProc;
    }

    @Override
    public void onResult(int errorFlag, JSONObject resultData) {
        PlatformContext.handleTaskResult(this.owner.host, this.listener, errorFlag, resultData);
        if (this.showProgress) {
            this.owner.host.responder.respond(202, (JSONObject) null);
        }
    }
}
