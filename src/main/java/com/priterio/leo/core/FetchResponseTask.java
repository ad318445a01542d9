/*
 * Background job that sends the core's latitude and longitude, as decimal strings, to
 * PocketArenaApi.updateLocation along with the account id and auth key. It stores the reply in the
 * shared xmlResponseData and always posts refreshRunnable to the main handler, even after an
 * encoding failure.
 */
package com.priterio.leo.core;

import java.io.UnsupportedEncodingException;

class FetchResponseTask implements Runnable {
    final PAManagerCore core;

    FetchResponseTask(PAManagerCore core) {
        this.core = core;
    }

    public void run() {
        try {
            // Cleared first, so a thrown request leaves null for refreshRunnable rather than a
            // stale reply.
            this.core.xmlResponseData = null;
            this.core.xmlResponseData = PocketArenaApi.updateLocation(PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getAuthKey(), String.valueOf(this.core.latitude), String.valueOf(this.core.longitude), "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        this.core.mainHandler.post(this.core.refreshRunnable);
    }
}
