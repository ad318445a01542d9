package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.social.FacebookManager;

import org.json.JSONObject;

/**
 * After Facebook sign-in succeeds, sends a friend request and then completes the login.
 */
class FriendRequestCallback2 implements ResultCallback {

    final PlatformContext owner;
    private final String userId;
    private final String accessToken;

    FriendRequestCallback2(final PlatformContext owner, final String userId, final String accessToken) {
        this.owner = owner;
        this.userId = userId;
        this.accessToken = accessToken;
    }

    @Override
    public void onResult(final int status, final JSONObject result) {

        if (status == 2) {
            owner.uiCallback.onResult(101, result);
        } else {
            // Any status other than 2 with a result goes on, not only status 1.
            if (result != null) {
                // userId is passed as the recipient and the platform session token is sent with
                // it.
                FacebookManager.getInstance().sendRequest(new FriendRequestResultCallback(this, this.userId, this.accessToken),
                        userId, owner.getGameMessage());
            }
        }
    }
}
