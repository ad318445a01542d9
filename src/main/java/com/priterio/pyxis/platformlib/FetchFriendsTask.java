package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

/**
 * Sends the auto-sync-friends setting; the caller's callback stores it once the server took it.
 */
class FetchFriendsTask implements Runnable {
    final PlatformContext owner;
    private final String autoSync;
    private final Task listener;

    FetchFriendsTask(PlatformContext owner, String autoSync, Task listener) {
        this.owner = owner;
        this.autoSync = autoSync;
        this.listener = listener;
    }

    @Override
    public void run() {
        PALib.sendSubmitRequest(new ResultCallback() {
            @Override
            public void onResult(int status, JSONObject response) {
                PlatformContext.handleTaskResult(owner, listener, status, response);
            }
        }, StorageUtil.getUserNo(), autoSync);
    }
}
