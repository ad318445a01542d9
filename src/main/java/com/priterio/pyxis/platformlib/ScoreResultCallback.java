/*
 * Handles the reply to ScoreSubmitTask's request. It reports 202, passes the reply to
 * handleTaskResult, and on status 1 adds the submitted score as "pascore" and hands the reply to
 * session.handleFriendCount.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ScoreResultCallback implements ResultCallback {
    final ScoreSubmitTask task;
    private final Task callback;
    private final String score;

    ScoreResultCallback(ScoreSubmitTask task, Task callback, String score) {
        this.task = task;
        this.callback = callback;
        this.score = score;
    }

    @Override
    public void onResult(int statusCode, JSONObject response) {
        task.session.resultCallback.onResult(202, (JSONObject) null);
        PlatformContext.handleTaskResult(task.session, callback, statusCode, response);

        // Other statuses stop after handleTaskResult. A failed put is ignored, so
        // handleFriendCount still runs, just without pascore.
        if (statusCode == 1) {
            try {
                response.put("pascore", score);
            } catch (JSONException e) {
            }

            task.session.handleFriendCount(response);
        }
    }
}
