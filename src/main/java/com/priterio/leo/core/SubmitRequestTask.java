/*
 * Background job that collects a fresh device snapshot through deviceInfo.collectDeviceInfo and
 * sends it, with the account id and auth key, to PocketArenaApi.checkAuthNumber. It keeps the
 * reply in xmlResponseData and posts pushIdRunnable to the main handler whether or not the request
 * threw.
 */
package com.priterio.leo.core;

import java.io.UnsupportedEncodingException;

class SubmitRequestTask implements Runnable {
    final PAManagerCore core;

    SubmitRequestTask(PAManagerCore core) {
        this.core = core;
    }

    public void run() {
        try {
            this.core.xmlResponseData = null;
            this.core.xmlResponseData = PocketArenaApi.checkAuthNumber(PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getAuthKey(), PAManagerCore.getInstance().deviceInfo.collectDeviceInfo());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        this.core.mainHandler.post(this.core.pushIdRunnable);
    }
}
