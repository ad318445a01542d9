/*
 * Shown when the friend-challenge response has a non-success code. It builds a notice dialog on
 * the main activity with the server-error message, Retry on the left, which sends
 * challengeRequestFriend again, and Cancel on the right, which goes to the dashboard.
 */
package com.priterio.leo.core;

import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;

class ChallengeRequestErrorDialogRunnable implements Runnable {
    final ChallengeRequestResponseRunnable parent;

    ChallengeRequestErrorDialogRunnable(ChallengeRequestResponseRunnable pParent) {
        this.parent = pParent;
    }

    @Override
    public void run() {
        CustomAlertDialog errorDialog = new CustomAlertDialog(PAMainActivity.getInstance());
        // A ColorDrawable of 0 is fully transparent, so only the CustomAlertDialog content is
        // visible and not the default window frame.
        errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        errorDialog
                .setTitleText(PAMainActivity.getInstance().getString(R.string.pa_msg_notice));
        errorDialog.setMessageText(
                PAMainActivity.getInstance().getString(R.string.pa_msg_connect_server_error));
        errorDialog.setLeftButton(
                PAMainActivity.getInstance().getString(R.string.pa_msg_retry),
                new ChallengeRequestRetryListener(this));
        errorDialog.setRightButton(
                PAMainActivity.getInstance().getString(R.string.pa_msg_cancel),
                new ChallengeRequestCancelListener(this));
        errorDialog.show();
    }
}
