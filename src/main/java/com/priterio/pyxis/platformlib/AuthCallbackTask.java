package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

/**
 * Loads my settings (cached), optionally inside progress open and close.
 */
class AuthCallbackTask implements Runnable {
    final PlatformContext owner;
    private final boolean withProgress;
    private final Task listener;

    AuthCallbackTask(PlatformContext owner, boolean withProgress, Task listener) {
        this.owner = owner;
        this.withProgress = withProgress;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (withProgress) {
            owner.resultCallback.onResult(201, (JSONObject) null);
        }
        PALib.sendSubmitFlaggedRequest(new ResultCallback() {
            @Override
            public void onResult(int status, JSONObject response) {
                PlatformContext.handleTaskResult(owner, listener, status, response);
                if (withProgress) {
                    owner.resultCallback.onResult(202, (JSONObject) null);
                }
            }
        }, true, StorageUtil.getUserNo());
    }
}
