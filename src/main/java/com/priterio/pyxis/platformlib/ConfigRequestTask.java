/*
 * Runnable that starts a queued flagged request for the stored user number, passing retry as the
 * request's flag. It hands a ConfigCallback the listener and the same progress setting, so the
 * result side mirrors this start.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

class ConfigRequestTask implements Runnable {
    private final Task listener;
    private final boolean retry;
    final PlatformContext host;
    private final boolean withProgress;

    ConfigRequestTask(PlatformContext apiDevice, boolean isNetProc, boolean forceCheck, Task taskCallback) {
        this.host = apiDevice;
        this.withProgress = isNetProc;
        this.retry = forceCheck;
        this.listener = taskCallback;
    }

    @Override
    public void run() {
        // Code 201 here pairs with the 202 that ConfigCallback sends, and the same withProgress
        // value gates both.
        if (this.withProgress) {
            this.host.responder.respond(201, (JSONObject) null);
        }
        PALib.sendQueuedFlaggedRequest(new ConfigCallback(this, this.listener, this.withProgress), this.retry, StorageUtil.getUserNo());
    }
}
