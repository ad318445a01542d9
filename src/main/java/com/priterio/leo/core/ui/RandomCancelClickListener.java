/*
 * Cancel handler for the random-opponent question dialog. A press reaches the opponent-select view
 * through the runnable and exits to the game.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class RandomCancelClickListener implements DialogInterface.OnClickListener {

    final RandomOpponentDialogRunnable owner;

    RandomCancelClickListener(RandomOpponentDialogRunnable object) {
        owner = object;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.owner.mainActivity.exitToGame();
    }

}
