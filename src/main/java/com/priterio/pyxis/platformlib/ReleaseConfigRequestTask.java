/*
 * Runnable that sends 201 when withProgress is set and then starts a status flagged request for
 * the stored user number, with retry as its flag. It hands ReleaseConfigCallback the listener and
 * the same progress setting, so the matching 202 is gated the same way.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

class ReleaseConfigRequestTask implements Runnable {
    private final Task listener;
    private final boolean retry;
    final PlatformContext host;
    private final boolean withProgress;

    ReleaseConfigRequestTask(PlatformContext apiDevice, boolean isNetProc, boolean forceCheck, Task taskCallback) {
        this.host = apiDevice;
        this.withProgress = isNetProc;
        this.retry = forceCheck;
        this.listener = taskCallback;
    }

    @Override
    public void run() {
        if (this.withProgress) {
            this.host.responder.respond(201, (JSONObject) null);
        }
        PALib.sendStatusFlaggedRequest(new ReleaseConfigCallback(this, this.listener, this.withProgress), this.retry, StorageUtil.getUserNo());
    }
}
