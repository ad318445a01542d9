package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.PALib;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

/**
 * Accepts a friend request inside progress. On success the request leaves the cached request list,
 * and both the requests and the friends are shown again; a failure shows the server's message.
 */
class AcceptFriendTask implements Runnable {
    final PlatformContext owner;
    private final String userNo;
    private final Task listener;
    private final String appUserNo;

    AcceptFriendTask(PlatformContext owner, String userNo, Task listener, String appUserNo) {
        this.owner = owner;
        this.userNo = userNo;
        this.listener = listener;
        this.appUserNo = appUserNo;
    }

    @Override
    public void run() {
        owner.resultCallback.onResult(201, (JSONObject) null);
        PALib.sendQueuedRequest(new ResultCallback() {
            @Override
            public void onResult(int status, JSONObject response) {
                owner.resultCallback.onResult(202, (JSONObject) null);
                PlatformContext.handleTaskResult(owner, listener, status, response);
                if (status == 1) {
                    owner.editCache(109, 1, "friendappuserno", appUserNo);
                    owner.getFriendRequests(new ForwardCallback7(owner), true, false);
                    owner.getFriendList(new ForwardCallback9(owner), false, false);
                } else {
                    owner.resultCallback.onResult(101, JsonResults.buildResponse(status, response.optString("message")));
                }
            }
        }, StorageUtil.getUserNo(), userNo);
    }
}
