package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.platformlib.info.UserAccount;
import com.priterio.pyxis.PALib;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

/**
 * Loads the leaderboard of one mode (friend, country or global, cached) inside progress.
 */
class LeaderBoardTask implements Runnable {
    final PlatformContext owner;
    private final String mode;
    private final Task listener;

    LeaderBoardTask(PlatformContext owner, String mode, Task listener) {
        this.owner = owner;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.resultCallback.onResult(201, (JSONObject) null);
        PALib.sendCheckedRequest(new ResultCallback() {
            @Override
            public void onResult(int status, JSONObject response) {
                PlatformContext.handleTaskResult(owner, listener, status, response);
                owner.resultCallback.onResult(202, (JSONObject) null);
            }
        }, true, 0, StorageUtil.getUserNo(), UserAccount.getInstance().getAccount(), UserAccount.getInstance().getAccountType(), mode);
    }
}
