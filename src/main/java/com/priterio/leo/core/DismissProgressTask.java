/*
 * Runnable that dismisses the shared progress dialog through the PAManagerCore singleton. The
 * LoginStateChecker it stores plays no part.
 */
package com.priterio.leo.core;

class DismissProgressTask implements Runnable {
    final LoginStateChecker host;

    DismissProgressTask(LoginStateChecker host) {
        this.host = host;
    }

    public void run() {
        PAManagerCore.getInstance().progressDialogDismiss();
    }
}
