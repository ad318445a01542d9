package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.platformlib.info.StorageUtil;

/**
 * Sends the contact list to the server; EmptyCallback ignores the response.
 */
class SyncFriendsInnerTask implements Runnable {
    final SyncFriendsRequestTask parent;
    private final String accessToken;

    SyncFriendsInnerTask(final SyncFriendsRequestTask parent, final String accessToken) {
        this.parent = parent;
        this.accessToken = accessToken;
    }

    @Override
    public void run() {
        PALib.sendLoadRequest(new EmptyCallback(this), StorageUtil.getUserNo(),
                this.accessToken);
    }
}
