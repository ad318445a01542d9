package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;

/**
 * Posted when the return code is not "1". The dialog text is read before accountData is reloaded,
 * so it comes from the rejected result rather than from loadAccountData.
 */
class ServerReturnErrorTask implements Runnable {
    final MainMenuView menu;

    ServerReturnErrorTask(MainMenuView menuView) {
        menu = menuView;
    }

    @Override
    public void run() {
        PAManagerCore.getInstance().progressDialogDismiss();
        String returnMsg = PAManagerCore.getInstance().accountData.response.getReturnMsg();
        PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.loadAccountData();
        PAManagerCore.getInstance().sessionManager.showMessageDialog(menu.activity, "Error", returnMsg);
    }
}
