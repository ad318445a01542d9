/*
 * Background job that clears the core's shared xmlResponseData and refills it from
 * PocketArenaApi.registerPa, using the stored user id, auth key and break key. It then posts
 * listAdverGamesRunnable to the main handler so the next step runs on the UI thread.
 */
package com.priterio.leo.core;

import java.io.UnsupportedEncodingException;

class CheckAppVersionTask implements Runnable {
    final PAManagerCore core;

    CheckAppVersionTask(PAManagerCore core) {
        this.core = core;
    }

    public void run() {
        try {
            // Nulled first, so if the request throws, the follow-up sees null rather than an older
            // reply.
            this.core.xmlResponseData = null;
            this.core.xmlResponseData = PocketArenaApi.registerPa(PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getAuthKey(), PAManagerCore.getInstance().breakData.getBreakKey(),"1.0.1");
            Logger.info("PocketArena", "check pa version 1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Posted even after an encoding failure, so listAdverGamesRunnable can receive a null
        // response.
        this.core.mainHandler.post(this.core.listAdverGamesRunnable);
    }
}
