/*
 * Posted by registerDevice when the account reply has no response part. registerDevice already put
 * that reply in accountData, so this reloads the saved account before showing a connection error.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;

class ServerErrorFallbackTask implements Runnable {
    final MainMenuView menu;

    ServerErrorFallbackTask(MainMenuView menuView) {
        menu = menuView;
    }

    @Override
    public void run() {
        PAManagerCore.getInstance().progressDialogDismiss();
        PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.loadAccountData();
        PAManagerCore.getInstance().sessionManager.showMessageDialog(menu.activity, "Error", "Can not connect PA server. Please check your internet connection!");
    }
}
