/*
 * Shown when the random-opponent response is null. It builds a notice on the main activity with
 * the server-error message, Retry calling challengeRandomOpponent again and Cancel calling
 * exitToGame.
 */
package com.priterio.leo.core;

import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;

class RandomErrorDialogRunnable implements Runnable {
    final ChallengeRandomResponseRunnable parent;

    RandomErrorDialogRunnable(ChallengeRandomResponseRunnable pParent) {
        this.parent = pParent;
    }

    @Override
    public void run() {
        // The dialog is built on PAMainActivity.getInstance() directly rather than on a passed
        // context.
        CustomAlertDialog errorDialog = new CustomAlertDialog(PAMainActivity.getInstance());
        // ColorDrawable 0 is fully transparent, leaving only the CustomAlertDialog content
        // visible.
        errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        errorDialog
                .setTitleText(PAMainActivity.getInstance().getString(R.string.pa_msg_notice));
        errorDialog.setMessageText(
                PAMainActivity.getInstance().getString(R.string.pa_msg_connect_server_error));
        errorDialog.setLeftButton(
                PAMainActivity.getInstance().getString(R.string.pa_msg_retry),
                new RandomErrorRetryClickListener(this));
        errorDialog.setRightButton(
                PAMainActivity.getInstance().getString(R.string.pa_msg_cancel),
                new RandomErrorCancelClickListener(this));
        errorDialog.show();
    }
}
