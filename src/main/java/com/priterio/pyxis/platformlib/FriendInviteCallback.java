package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.social.GooglePlusShare;

import org.json.JSONObject;

/**
 * After Google sign-in succeeds, shares an invite text and then completes the login.
 */
class FriendInviteCallback implements ResultCallback {

    final PlatformContext owner;
    private final String userId;
    private final String accessToken;

    FriendInviteCallback(final PlatformContext owner, final String userId, final String accessToken) {
        this.owner = owner;
        this.userId = userId;
        this.accessToken = accessToken;
    }

    @Override
    public void onResult(final int status, final JSONObject result) {

        if (status == 2) {
            owner.uiCallback.onResult(101, result);
        } else {
            if (result != null && status == 1) {
                // The session token is the only argument besides the callback; userId and
                // accessToken are kept for completing the login.
                GooglePlusShare.getInstance().shareText(new FriendInviteResultCallback(this, this.userId, this.accessToken),
                        owner.getGameMessage());
            }
        }
    }
}
