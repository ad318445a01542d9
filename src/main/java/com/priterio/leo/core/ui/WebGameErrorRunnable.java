/*
 * Shows a fixed-text error dialog from the advergame screen saying the phone's browser cannot run
 * the web game.
 */
package com.priterio.leo.core.ui;

import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;

class WebGameErrorRunnable implements Runnable {
    final PAAdverGame adverGame;

    WebGameErrorRunnable(PAAdverGame adverGame) {
        this.adverGame = adverGame;
    }

    @Override
    public void run() {
        CustomAlertDialog dialog = new CustomAlertDialog(this.adverGame.mainActivity);
        // A drawable of colour 0 makes the window background transparent, as in the other error
        // dialogs.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setTitleText("Errors!");
        dialog.setMessageText("Browser in your phone don't support web game. Click OK back to game");
        // The OK button gets an ExitClickListener built from this runnable, unlike the other error
        // dialogs, whose listeners only close the dialog.
        dialog.setLeftButton(this.adverGame.mainActivity.getString(R.string.pa_msg_ok), new ExitClickListener(this));
        dialog.show();
    }
}
