package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

/**
 * Loads my profile (cached) for the profile screen, whose three views read it as 300, 301 and 302.
 */
class ProfileFetchTask implements Runnable {
    final PlatformContext owner;
    private final Task listener;

    ProfileFetchTask(PlatformContext owner, Task listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.resultCallback.onResult(201, (JSONObject) null);
        PALib.sendFetchFlaggedRequest(new ResultCallback() {
            @Override
            public void onResult(int status, JSONObject response) {
                PlatformContext.handleTaskResult(owner, listener, status, response);
                owner.resultCallback.onResult(202, (JSONObject) null);
                if (status == 1) {
                    for (int code = 300; code <= 302; code++) {
                        owner.resultCallback.onResult(code, response);
                    }
                }
            }
        }, true, StorageUtil.getUserNo());
    }
}
