package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.platformlib.info.GameInfo;
import com.priterio.pyxis.PALib;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

/**
 * Checks a CTA for this user and game (the app code and group as in the BMG request).
 */
class FriendRequestTask implements Runnable {
    final PlatformContext owner;
    private final String ctaNo;
    private final Task listener;

    FriendRequestTask(PlatformContext owner, String ctaNo, Task listener) {
        this.owner = owner;
        this.ctaNo = ctaNo;
        this.listener = listener;
    }

    @Override
    public void run() {
        PALib.sendRequestWithFourParams(new ResultCallback() {
            @Override
            public void onResult(int status, JSONObject response) {
                PlatformContext.handleTaskResult(owner, listener, status, response);
            }
        }, ctaNo, owner.getDeviceInfo().getCountryCode(), "7", StorageUtil.getUserNo(), GameInfo.getInstance().getGameTitle());
    }
}
