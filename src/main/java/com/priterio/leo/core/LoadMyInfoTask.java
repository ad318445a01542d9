/*
 * Background job that fetches the user's public data with PocketArenaApi.getUserInfo3, using the
 * stored user id and password. It stores the result on the core and posts OnMyInfoLoadedTask to
 * the main handler, which acts on it.
 */
package com.priterio.leo.core;

class LoadMyInfoTask implements Runnable {
    final PAManagerCore core;

    LoadMyInfoTask(PAManagerCore core) {
        this.core = core;
    }

    public void run() {
        Logger.debug("PocketArena", "myinfo");
        this.core.publicData = PocketArenaApi.getUserInfo3(PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getPassword());
        this.core.mainHandler.post(new OnMyInfoLoadedTask(this));
    }
}
