package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.PALib;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

/**
 * Sends a friend request inside progress and shows the server's message. On success the user
 * leaves the cached recommendations and is marked requested in the cached leaderboards; a request
 * from the recommendations (code 17) shows them again, and an open player profile shows the request pending.
 */
class SendFriendRequestTask implements Runnable {
    final PlatformContext owner;
    private final String userNo;
    private final Task listener;
    private final int code;

    SendFriendRequestTask(PlatformContext owner, String userNo, Task listener, int code) {
        this.owner = owner;
        this.userNo = userNo;
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        owner.resultCallback.onResult(201, (JSONObject) null);
        PALib.sendRequestWithParam(new ResultCallback() {
            @Override
            public void onResult(int status, JSONObject response) {
                owner.resultCallback.onResult(202, (JSONObject) null);
                PlatformContext.handleTaskResult(owner, listener, status, response);
                owner.resultCallback.onResult(101, JsonResults.buildResponse(status, response.optString("message")));
                if (status == 1) {
                    owner.editCache(112, 1, "frienduserno", userNo);
                    owner.editCache(105, 2, "opponentuserno", userNo);
                    owner.editCache(106, 2, "opponentuserno", userNo);
                    if (code == 17) {
                        owner.getPeopleMayKnow(new ErrorForwarderFromOwner(owner), true, false);
                    }
                    owner.resultCallback.onResult(138, JsonResults.buildResponse(1, owner.context.getString(PlatformContext.getResourceId(owner.context, "pa_txt_requesting", "string", owner.context.getPackageName()))));
                }
            }
        }, StorageUtil.getUserNo(), userNo);
    }
}
