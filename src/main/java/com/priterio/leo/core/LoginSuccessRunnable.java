package com.priterio.leo.core;

/**
 * After a login is saved: the progress dialog goes and the dashboard shows the new account.
 */
class LoginSuccessRunnable implements Runnable {
    final LoginStateChecker owner;

    LoginSuccessRunnable(LoginStateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PAManagerCore.getInstance().progressDialogDismiss();
        owner.activity.showDashboard();
    }
}
