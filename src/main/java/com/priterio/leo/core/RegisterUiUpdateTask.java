package com.priterio.leo.core;

/**
 * After a photo upload: the progress dialog goes and the dashboard shows the new picture.
 */
class RegisterUiUpdateTask implements Runnable {
    final RegisterUserTask2 owner;

    RegisterUiUpdateTask(RegisterUserTask2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PAManagerCore.getInstance().progressDialogDismiss();
        if (PAManagerCore.getInstance().dialogView != null)
            PAManagerCore.getInstance().dialogView.reloadIfConnected();
    }
}
