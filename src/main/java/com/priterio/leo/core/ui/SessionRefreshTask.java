/*
 * Background body of the sign-up flow started by MainMenuView.startSignUp. It resets the badge
 * count and logs the push ID out, then either registers the device or validates the stored session
 * with the server. Outcomes go to the menu's handler as small Runnable tasks, and each of them
 * dismisses the progress dialog shown before this thread started. The cache manager is refreshed
 * at the end on every path.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.OpponentInfo;
import com.priterio.leo.core.data.ResultInfo;
import com.priterio.leo.core.gcm.GcmPreferences;

class SessionRefreshTask implements Runnable {
    final MainMenuView menu;

    SessionRefreshTask(MainMenuView menuView) {
        menu = menuView;
    }

    @Override
    public void run() {
        // "0" is the value the menu badge treats as no badge, so the count stays hidden until a
        // later refresh.
        PAManagerCore.getInstance().gameType = "0";

        PAManagerCore.getInstance().facebookToken = PAManagerCore.getInstance().accountData.getSessionId();
        PAManagerCore.getInstance().facebookSecret = PAManagerCore.getInstance().accountData.getPassword();
        PAManagerCore.getInstance().sendPushIDLogout(GcmPreferences.getRegistrationId(menu.activity));
        // With no stored session, registration runs directly on this worker thread, and
        // registerDevice posts its own result tasks.
        if (!PAManagerCore.getInstance().sessionManager.hasSession()) {
            menu.registerDevice();
        } else {
            ResultInfo result = PAManagerCore.getInstance().sessionManager.getAccountData();
            OpponentInfo info = PocketArenaApi.getUserInfo3(result.getSessionId(), result.getPassword());
            if (info == null) {
                menu.handler.post(new NoConnectionDialogTask(this));
            } else if (info.response == null) {
                menu.handler.post(new NoConnectionDialogFallbackTask(this));
            } else {
                // Return code "-1" falls back to registering a new device, and "-2" shows the
                // server's message. Any other code accepts the session and publishes it.
                if (info.response.getReturnCode().equalsIgnoreCase("-1")) {
                    menu.registerDevice();
                } else if (info.response.getReturnCode().equalsIgnoreCase("-2")) {
                    String msg = info.response.getReturnMsg();
                    menu.handler.post(new ErrorMessageTask(this, msg));
                } else {
                    PAManagerCore.getInstance().accountData = result;
                    PAManagerCore.getInstance().publicData = info;
                    try {
                        PAManagerCore.getInstance().sendPushID(GcmPreferences.getRegistrationId(menu.activity));
                        PocketArenaApi.getNewNotifyCount(PAManagerCore.getInstance().accountData.getSessionId(),
                                PAManagerCore.getInstance().accountData.getPassword());
                    } catch (Exception e) {
                        Logger.info("PADebug", "sendPushID error:" + e.toString());
                    }
                    try {
                        if (PAManagerCore.getInstance().facebook != null) {
                            PAManagerCore.getInstance().facebook.logout(menu.activity);
                        }
                    } catch (Exception e) {
                        Logger.info("PADebug", "log out fb error:" + e.toString());
                    }
                    menu.handler.post(new SessionCompleteTask(this));
                }
            }
        }
        // Runs after every branch, so it executes even when an error dialog was posted.
        if (PAManagerCore.getInstance().cacheManager == null) {
            PAManagerCore.getInstance().initCacheManagement();
        }
        PAManagerCore.getInstance().cacheManager.refresh();
    }
}
