/*
 * Receives the result of the queued flagged request started by ConfigRequestTask and passes it,
 * with the task's listener, to PlatformContext.handleTaskResult. It then sends responder code 202
 * only if the task was created with withProgress set.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

class ConfigCallback implements ResultCallback {
    private final Task listener;
    final ConfigRequestTask owner;
    private final boolean withProgress;

    ConfigCallback(ConfigRequestTask device, Task taskCallback, boolean isNetProc) {
        this.owner = device;
        this.listener = taskCallback;
        this.withProgress = isNetProc;
    }

    @Override
    public void onResult(int errorFlag, JSONObject resultData) {
        PlatformContext.handleTaskResult(this.owner.host, this.listener, errorFlag, resultData);
        if (this.withProgress) {
            this.owner.host.responder.respond(202, (JSONObject) null);
        }
    }
}
