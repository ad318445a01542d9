/*
 * Runnable that sends PALib.sendFlaggedRequest with the flag and the stored user number, and gives
 * the reply to a SyncResponseCallback.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

class ConditionalRequestTask implements Runnable {
    final PlatformContext session;
    private final boolean notify;
    private final boolean flag;
    private final Task callback;

    ConditionalRequestTask(PlatformContext session, boolean notify, boolean flag, Task callback) {
        this.session = session;
        this.notify = notify;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 201 is reported only when notify is true, and the same notify value is handed to
        // SyncResponseCallback.
        if (notify) {
            session.resultCallback.onResult(201, (JSONObject) null);
        }

        PALib.sendFlaggedRequest(new SyncResponseCallback(this, callback, notify), flag, StorageUtil.getUserNo());
    }
}
