/*
 * Calls the account creation API synchronously with the app id, the saved auth key and device
 * details, and keeps the result in core.currentAccountData. Only when the reply is a success does
 * it post GameLoginResponseTask to the main handler.
 */
package com.priterio.leo.core;

import android.os.Build;

class GameLoginTask implements Runnable {
    final PAManagerCore core;

    GameLoginTask(PAManagerCore core) {
    this.core = core;
    }

    @Override
   public void run() {
        core.currentAccountData = PocketArenaApi.createAccount(PAManagerCore.getInstance().appId, core.sessionManager.loadAuthKey(), "android",
                core.deviceInfo.getDeviceId(), String.valueOf(core.deviceInfo.getSdkVersion()), core.deviceInfo.getLocale(), Build.MANUFACTURER, Build.MODEL,
                String.valueOf(core.deviceInfo.getScreenWidth()), String.valueOf(core.deviceInfo.getScreenHeight()), core.deviceInfo.getCountry(), core.deviceInfo.getLanguage(),
                core.deviceInfo.getTimeZone(), core.deviceInfo.getCarrier());
        // Success needs a non-null account, response and return code, with the return code equal
        // to "1" ignoring case. The checks short-circuit left to right, so nothing null is
        // dereferenced. On failure nothing is posted.
        boolean isError = core.currentAccountData == null || core.currentAccountData.responseData == null || core.currentAccountData.responseData.getReturnCode() == null
                || !core.currentAccountData.responseData.getReturnCode().equalsIgnoreCase("1");
        if (!isError) {
            core.mainHandler.post(new GameLoginResponseTask(this));
        }
    }
}
