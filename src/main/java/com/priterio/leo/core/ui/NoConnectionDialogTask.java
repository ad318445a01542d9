/*
 * Posted when the user-info request returns null: it closes the progress dialog, then shows the
 * no-connection dialog over the menu's activity.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;

class NoConnectionDialogTask implements Runnable {
    final SessionRefreshTask task;

    NoConnectionDialogTask(SessionRefreshTask refreshTask) {
        task = refreshTask;
    }

    @Override
    public void run() {
        PAManagerCore.getInstance().progressDialogDismiss();
        PAManagerCore.getInstance().showNoConnecionDialog(task.menu.activity);
    }
}
