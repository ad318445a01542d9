package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.platformlib.info.UserAccount;
import com.priterio.pyxis.platformlib.social.ApiManager;
import com.priterio.pyxis.platformlib.social.FacebookManager;
import com.priterio.pyxis.platformlib.social.GooglePlusShare;
import com.priterio.pyxis.platformlib.social.RequestPrefs;
import com.priterio.pyxis.platformlib.gcm.GcmRegistrar;
import com.priterio.pyxis.platformlib.storage.NotificationStore;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;

import java.util.ArrayList;

/**
 * Signs out of the current provider and clears all local account, push, and request state.
 */
class LogoutTask implements Runnable {

    final PlatformContext owner;

    LogoutTask(final PlatformContext owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Account types: "2" Facebook, "4" Google, "3" VK; any other type skips the provider
        // sign-out.
        if (UserAccount.getInstance().getAccountType().equalsIgnoreCase("2")) {
            FacebookManager.getInstance().logout();
        } else if (UserAccount.getInstance().getAccountType().equalsIgnoreCase("4")) {
            GooglePlusShare.getInstance().onDestroy();
        } else if (UserAccount.getInstance().getAccountType().equalsIgnoreCase("3")) {
            ApiManager.getInstance().logout();
        }

        // Telegram state is cleared for every account type.
        PreferenceStore.putString("telegram_id", null);

        TelegramStateStore.getInstance().delete();

        UserAccount.getInstance().setAccount("");
        UserAccount.getInstance().setAccountType("");
        UserAccount.getInstance().setNickname("");
        UserAccount.getInstance().setImageUrl("");
        StorageUtil.setUserNo("");
        // Push registration is disabled before unregistering, and the stored registration is
        // cleared after.
        GcmRegistrar.setRegistrationEnabled(owner.activity, false);
        GcmRegistrar.unregister();
        GcmRegistrar.clearRegistration(owner.activity);
        PreferenceStore.putBoolean("requestedFBPublishPermission", false);
        PreferenceStore.remove("PyxisGameInfo");
        RequestPrefs.clearRequestState();
        NotificationStore.clearAllQueues();
        // Pending requests are flushed after the user number is cleared.
        PALib.flushPending();
        PreferenceStore.putInt("showagain", 0);
        // Code 200 is sent only while the app is in the foreground.
        if (AppLifecycle.isInForeground())
            owner.uiCallback.onResult(200, (ArrayList) null);
    }
}
