/*
 * Handles the reply to a notice delete request. It always sends 202 and forwards the result to
 * handleTaskResult. On success it drops the deleted notice from the cached lists and reloads the
 * notification list; otherwise it reports the reply with code 101.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.do_.CacheUpdater;

import java.util.ArrayList;

import org.json.JSONObject;

class DeleteCallback implements ResultCallback {
    private final Task listener;
    private final String noticeNo;
    final DeleteNoticeTask owner;

    DeleteCallback(DeleteNoticeTask device, Task taskCallback, String noticeNo) {
        this.owner = device;
        this.listener = taskCallback;
        this.noticeNo = noticeNo;
    }

    @Override
    public void onResult(int errorFlag, JSONObject resultData) {
        this.owner.host.responder.respond(202, (JSONObject) null);
        PlatformContext.handleTaskResult(this.owner.host, this.listener, errorFlag, resultData);
        if (errorFlag == 1) {
            ArrayList<String> filterKeys = new ArrayList();
            filterKeys.add("noticeno");
            ArrayList<String> checkValues = new ArrayList();
            checkValues.add(this.noticeNo);
            // Filters the cached lists selected by 101 and 1, with noticeno as the key and this
            // notice's number as the value to match, before the reload below starts.
            CacheUpdater.filterCachedLists(this.owner.host.activity, 101, 1, filterKeys, checkValues);
            this.owner.host.responder.respond(201, (JSONObject) null);
            // The reload's result goes to ForwardResultCallback, whose 202 matches the 201 sent
            // just above.
            this.owner.host.getNotificationList(new ForwardResultCallback(this), true);
            // Returning here keeps the failure report below from also running on success.
            return;
        }
        this.owner.host.responder.respond(101, resultData);
    }
}
