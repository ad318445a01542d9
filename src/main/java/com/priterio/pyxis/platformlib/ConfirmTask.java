/*
 * Runnable that reports 201, then sends PALib.sendCancelRequest for the stored user number with
 * "1". ConfirmCallback then finishes the session on status 1 or reports 102 otherwise.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

class ConfirmTask implements Runnable {
    final PlatformContext session;
    private final Task callback;

    ConfirmTask(PlatformContext session, Task callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void run() {
        session.resultCallback.onResult(201, (JSONObject) null);
        PALib.sendCancelRequest(new ConfirmCallback(this, callback), StorageUtil.getUserNo(), "1");
    }
}
