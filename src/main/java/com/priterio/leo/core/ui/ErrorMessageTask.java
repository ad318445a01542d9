/*
 * Runs on the menu's handler when the session check gets return code "-2": it closes the progress
 * dialog and shows the server's message in an "Error" dialog.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;

class ErrorMessageTask implements Runnable {
    final SessionRefreshTask task;
    private final String message;

    ErrorMessageTask(SessionRefreshTask refreshTask, String p_message) {
        task = refreshTask;
        message = p_message;
    }

    @Override
    public void run() {
        PAManagerCore.getInstance().progressDialogDismiss();
        PAManagerCore.getInstance().sessionManager.showMessageDialog(task.menu.activity, "Error", message);
    }
}
