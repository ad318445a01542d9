/*
 * Dialog button listener that ignores which button was pressed and the host it stores, and returns
 * to the main menu through the static PAMainActivity.instance.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final LoginRequiredDialogRunnable host;

    ConfirmDialogClickListener(LoginRequiredDialogRunnable host) {
        this.host = host;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        PAMainActivity.instance.showMainMenu();
    }
}
