package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;

import org.json.JSONObject;

/**
 * Ignores a friend request by its notice number, as ignoreChallenge does for a challenge. On
 * success the request leaves the cached request list, which is shown again.
 */
class IgnoreFriendRequestTask implements Runnable {
    final PlatformContext owner;
    private final String noticeNo;
    private final Task listener;

    IgnoreFriendRequestTask(PlatformContext owner, String noticeNo, Task listener) {
        this.owner = owner;
        this.noticeNo = noticeNo;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.sendPaRequest(new ResultCallback() {
            @Override
            public void onResult(int status, JSONObject response) {
                PlatformContext.handleTaskResult(owner, listener, status, response);
                if (status == 1) {
                    owner.editCache(109, 1, "noticeno", noticeNo);
                    owner.getFriendRequests(new ForwardCallback7(owner), true, false);
                }
            }
        }, "ignore", noticeNo, "");
    }
}
