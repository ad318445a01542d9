/*
 * Cancel handler for the opponent-load error dialog built by ErrorDialogRunnable. A press goes
 * through two owner links to the main activity and exits to the game.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class CancelClickListener3 implements DialogInterface.OnClickListener {

    final ErrorDialogRunnable owner;

    CancelClickListener3(ErrorDialogRunnable object) {
        owner = object;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.owner.mainActivity.exitToGame();
    }

}
