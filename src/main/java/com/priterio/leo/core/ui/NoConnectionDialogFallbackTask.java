/*
 * Posted by the session check when the user-info reply has no response part. It closes the
 * progress dialog and shows the no-connection dialog on the menu's activity.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;

class NoConnectionDialogFallbackTask implements Runnable {
    final SessionRefreshTask task;

    NoConnectionDialogFallbackTask(SessionRefreshTask refreshTask) {
        task = refreshTask;
    }

    @Override
    public void run() {
        PAManagerCore.getInstance().progressDialogDismiss();
        PAManagerCore.getInstance().showNoConnecionDialog(task.menu.activity);
    }
}
