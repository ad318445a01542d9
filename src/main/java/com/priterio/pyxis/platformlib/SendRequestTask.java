/*
 * Runnable that reports 201 and sends PALib.sendTimedRequest with the stored user number, phone,
 * start time, timeout, count and tag. SendRequestCallback then turns the reply into 111 on status
 * 1, or 103 on failure or a null reply.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

class SendRequestTask implements Runnable {
    final PlatformContext session;
    private final String phone;
    private final long startTime;
    private final long timeout;
    private final int count;
    private final String tag;
    private final Task callback;

    SendRequestTask(PlatformContext session, String phone, long startTime, long timeout, int count, String tag, Task callback) {
        this.session = session;
        this.phone = phone;
        this.startTime = startTime;
        this.timeout = timeout;
        this.count = count;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void run() {
        session.resultCallback.onResult(201, (JSONObject) null);
        // The same callback task is later passed to PlatformContext.handleTaskResult by
        // SendRequestCallback.
        PALib.sendTimedRequest(new SendRequestCallback(this, callback), StorageUtil.getUserNo(), phone, startTime, timeout, count, tag);
    }
}
