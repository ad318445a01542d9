/*
 * Finishes a logout step on the thread that runs it. It shows the settings page, sends the
 * push-registration updates and dismisses the progress dialog. It then replaces the shared
 * accountData with what the session manager loads.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.gcm.GcmPreferences;

class LogoutTask implements Runnable {
    final CreateAccountCheckRunnable owner;

    LogoutTask(CreateAccountCheckRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.activity.showSettingsPage();
        // The same stored registration id goes first to the logout call and then to sendPushID.
        PAManagerCore.getInstance().sendPushIDLogout(GcmPreferences.getRegistrationId(this.owner.owner.activity));
        PAManagerCore.getInstance().sendPushID(GcmPreferences.getRegistrationId(this.owner.owner.activity));
        PAManagerCore.getInstance().progressDialogDismiss();
        // Reloading the account data here makes later readers of accountData see the stored
        // session state.
        PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.loadAccountData();
    }
}
