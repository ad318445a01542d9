/*
 * Posted by registerDevice when the account request returns null. It closes the progress dialog,
 * restores accountData from the saved account, and shows a connection error.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;

class ServerErrorTask implements Runnable {
    final MainMenuView menu;

    ServerErrorTask(MainMenuView menuView) {
        menu = menuView;
    }

    @Override
    public void run() {
        PAManagerCore.getInstance().progressDialogDismiss();
        PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.loadAccountData();
        PAManagerCore.getInstance().sessionManager.showMessageDialog(menu.activity, "Error", "Can not connect PA server. Please check your internet connection!");
    }


}
