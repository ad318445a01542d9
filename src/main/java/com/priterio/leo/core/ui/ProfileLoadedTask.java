/*
 * Final UI step after registerDevice succeeds. It closes the progress dialog, reloads accountData
 * from the store registerDevice just saved to, and opens the dashboard.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;

class ProfileLoadedTask implements Runnable {
    final MainMenuView menu;

    ProfileLoadedTask(MainMenuView menuView) {
        menu = menuView;
    }

    @Override
    public void run() {
        PAManagerCore.getInstance().progressDialogDismiss();
        PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.loadAccountData();

        menu.activity.showDashboard();
    }


}
