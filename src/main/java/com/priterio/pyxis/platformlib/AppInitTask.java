package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

/**
 * Requests game info at startup; GameInfoCallback receives the response along with the given task.
 */
class AppInitTask implements Runnable {

    final PlatformContext owner;
    private final Task request;

    AppInitTask(final PlatformContext owner, final Task request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        // The flag true is passed with the user number, the platform app id, and the application's
        // package name.
        PALib.sendFlaggedRequestWithParams(new GameInfoCallback(this, request), true,
                StorageUtil.getUserNo(), owner.appId, owner.activity.getApplication().getPackageName());
    }
}
