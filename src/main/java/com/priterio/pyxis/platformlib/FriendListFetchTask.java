package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

/**
 * Fetches one page of friends for a provider, continuing from the stored offset.
 */
class FriendListFetchTask implements Runnable {
    final PlatformContext owner;
    private final String providerId;
    private final String token;
    private final String clientId;
    private final String clientSecret;
    private final Task resultHandler;

    FriendListFetchTask(final PlatformContext owner, final String providerId, final String token,
                        final String clientId, final String clientSecret, final Task resultHandler) {
        this.owner = owner;
        this.providerId = providerId;
        this.token = token;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        // check friend list type facebook type order to 2, vk type order to 3
        // should reset the offset
        if (owner.lastListType != Integer.parseInt(providerId)) {
            owner.friendOffset = 0;
        }
        owner.uiCallback.onResult(201, (JSONObject) null);
        // The offset is sent as its decimal string, so 0 becomes "0".
        PALib.sendRequestWithFiveParams(new FriendListCallback(this, this.resultHandler, this.providerId),
                StorageUtil.getUserNo(), this.providerId, this.token, this.clientId, this.clientSecret, this.owner.friendOffset + "");
    }
}
