/*
 * Runs on the UI thread when SessionCheckTask cannot set up the Telegram API: reports 202, then
 * 101 with a code-1 response holding the localized "pa_msg_code_timeout" string.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.JsonResults;

import org.json.JSONObject;

class TimeoutErrorTask2 implements Runnable {
    final SessionCheckTask task;

    TimeoutErrorTask2(SessionCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.session.resultCallback.onResult(202, (JSONObject) null);

        task.session.resultCallback.onResult(101, JsonResults.buildResponse(1, task.session.activity.getString(
                PlatformContext.getResourceId(task.session.activity, "pa_msg_code_timeout", "string", task.session.activity.getPackageName()))));
    }
}
