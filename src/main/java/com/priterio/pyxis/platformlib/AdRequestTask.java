/*
 * Runnable that reports 201, then sends PALib.sendDetailedRequest with the stored user number,
 * game title, region and name, the device country code, and startTime, and hands the reply to an
 * AdRequestCallback.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.GameInfo;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import org.json.JSONObject;

class AdRequestTask implements Runnable {
    final PlatformContext session;
    private final long startTime;
    private final Task callback;
    private final String message;
    private final long timeout;
    private final int count;
    private final String tag;

    AdRequestTask(PlatformContext session, long startTime, Task callback, String message, long timeout, int count, String tag) {
        this.session = session;
        this.startTime = startTime;
        this.callback = callback;
        this.message = message;
        this.timeout = timeout;
        this.count = count;
        this.tag = tag;
    }

    @Override
    public void run() {
        session.resultCallback.onResult(201, (JSONObject) null);
        // The callback receives message as its userId and startTime as its score, so
        // AdRequestCallback puts startTime into "pascore". The timeout, count and tag go along
        // only so that a retry can reuse them.
        PALib.sendDetailedRequest(new AdRequestCallback(this, callback, message, startTime, timeout, count, tag), true, StorageUtil.getUserNo(), GameInfo.getInstance().getGameTitle(), "7", session.getDeviceInfo().getCountryCode(), GameInfo.getInstance().getRegion(), GameInfo.getInstance().getGameName(), startTime, 1);
    }
}
