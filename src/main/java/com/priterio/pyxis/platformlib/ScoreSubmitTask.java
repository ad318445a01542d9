/*
 * Runnable that reports 201 and sends PALib.sendRequest for the stored user number. The score is
 * not sent here; it rides along to ScoreResultCallback, which adds it to the reply.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

class ScoreSubmitTask implements Runnable {
    final PlatformContext session;
    private final Task callback;
    private final String score;

    ScoreSubmitTask(PlatformContext session, Task callback, String score) {
        this.session = session;
        this.callback = callback;
        this.score = score;
    }

    @Override
    public void run() {
        session.resultCallback.onResult(201, (JSONObject) null);
        PALib.sendRequest(new ScoreResultCallback(this, callback, score), StorageUtil.getUserNo());
    }
}
