package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.PALib;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

/**
 * Deletes a friend inside progress. On success the friend leaves the cached friend list, which is
 * shown again; a failure shows the server's message.
 */
class DeleteFriendTask implements Runnable {
    final PlatformContext owner;
    private final String userNo;
    private final Task listener;

    DeleteFriendTask(PlatformContext owner, String userNo, Task listener) {
        this.owner = owner;
        this.userNo = userNo;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.resultCallback.onResult(201, (JSONObject) null);
        PALib.sendStatusRequest(new ResultCallback() {
            @Override
            public void onResult(int status, JSONObject response) {
                owner.resultCallback.onResult(202, (JSONObject) null);
                PlatformContext.handleTaskResult(owner, listener, status, response);
                if (status == 1) {
                    owner.editCache(108, 1, "userno", userNo);
                    owner.getFriendList(new ForwardCallback9(owner), true, false);
                } else {
                    owner.resultCallback.onResult(101, JsonResults.buildResponse(status, response.optString("message")));
                }
            }
        }, StorageUtil.getUserNo(), userNo);
    }
}
