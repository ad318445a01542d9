/*
 * Posted once the session check accepts the stored session. On the handler's thread it saves and
 * applies the account, closes the progress dialog, reloads accountData from the store and opens
 * the dashboard.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;

class SessionCompleteTask implements Runnable {
    final SessionRefreshTask task;

    SessionCompleteTask(SessionRefreshTask refreshTask) {
        task = refreshTask;
    }

    @Override
    public void run() {
        PAManagerCore.getInstance().sessionManager.saveAccount(PAManagerCore.getInstance().accountData);
        PAManagerCore.getInstance().sessionManager.updateAccount(PAManagerCore.getInstance().accountData);
        PAManagerCore.getInstance().progressDialogDismiss();
        PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.loadAccountData();

        task.menu.activity.showDashboard();
    }

}
