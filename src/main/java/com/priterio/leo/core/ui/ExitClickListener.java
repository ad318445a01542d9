/*
 * Error-dialog button handler for WebGameErrorRunnable. A press follows the runnable's adverGame
 * link to the main activity and exits to the game.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final WebGameErrorRunnable owner;

    ExitClickListener(WebGameErrorRunnable object) {
        owner = object;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.adverGame.mainActivity.exitToGame();
    }

}
