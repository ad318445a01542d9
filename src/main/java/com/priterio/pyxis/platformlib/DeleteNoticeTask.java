/*
 * Runnable that sends responder code 201 and then issues a "delete" request for one notice number
 * and type through sendPaRequest. A DeleteCallback holds the listener and the notice number for
 * the reply.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.Requests.Task;

import org.json.JSONObject;

class DeleteNoticeTask implements Runnable {
    private final Task listener;
    private final String noticeNo;
    private final String noticeType;
    final PlatformContext host;

    DeleteNoticeTask(PlatformContext apiDevice, String notice, String category, Task taskCallback) {
        this.host = apiDevice;
        this.noticeNo = notice;
        this.noticeType = category;
        this.listener = taskCallback;
    }

    @Override
    public void run() {
        this.host.responder.respond(201, (JSONObject) null);
        this.host.sendPaRequest(new DeleteCallback(this, this.listener, this.noticeNo), "delete", this.noticeNo, this.noticeType);
    }
}
