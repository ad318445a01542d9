/*
 * Shown when the random-opponent response arrives without the success path. It is the same notice
 * as RandomErrorDialogRunnable but wired to its own listeners, which likewise retry
 * challengeRandomOpponent or call exitToGame.
 */
package com.priterio.leo.core;

import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;

class RandomErrorRetryDialogRunnable implements Runnable {
    final ChallengeRandomResponseRunnable parent;

    RandomErrorRetryDialogRunnable(ChallengeRandomResponseRunnable pParent) {
        this.parent = pParent;
    }

    @Override
    public void run() {
        CustomAlertDialog errorDialog = new CustomAlertDialog(PAMainActivity.getInstance());
        // Transparent background, as in the other error dialogs, so only the dialog's content
        // shows.
        errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        errorDialog
                .setTitleText(PAMainActivity.getInstance().getString(R.string.pa_msg_notice));
        errorDialog.setMessageText(
                PAMainActivity.getInstance().getString(R.string.pa_msg_connect_server_error));
        errorDialog.setLeftButton(
                PAMainActivity.getInstance().getString(R.string.pa_msg_retry),
                new RandomErrorRetryListener(this));
        errorDialog.setRightButton(
                PAMainActivity.getInstance().getString(R.string.pa_msg_cancel),
                new RandomErrorCancelListener(this));
        errorDialog.show();
    }
}
