/*
 * Main-thread failure path for RegisterUserTask. It hides the progress dialog and shows the core's
 * pushMessage in a short toast (duration 0 is LENGTH_SHORT). It then exits to the game when the
 * main activity exists.
 */
package com.priterio.leo.core;

import android.widget.Toast;

class ShowErrorToastTask implements Runnable {
    final RegisterUserTask owner;

    ShowErrorToastTask(RegisterUserTask owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.core.progressDialogDismiss();
        Toast.makeText(this.owner.core.appContext, this.owner.core.pushMessage, 0).show();
        if(PAMainActivity.getInstance() != null) {
            PAMainActivity.getInstance().exitToGame();
        }

    }
}
