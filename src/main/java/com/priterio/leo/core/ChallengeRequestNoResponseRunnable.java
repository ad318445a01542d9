/*
 * Built when ChallengeRequestResponseRunnable finds core.xmlResponseData null. It shows the same
 * server-error notice as the error-code case, with Retry resending the friend challenge and Cancel
 * returning to the dashboard, each through its own listener class.
 */
package com.priterio.leo.core;

import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;

class ChallengeRequestNoResponseRunnable implements Runnable {
    final ChallengeRequestResponseRunnable parent;

    ChallengeRequestNoResponseRunnable(ChallengeRequestResponseRunnable pParent) {
        this.parent = pParent;
    }

    @Override
    public void run() {
        CustomAlertDialog errorDialog = new CustomAlertDialog(PAMainActivity.getInstance());
        // Transparent window background (ColorDrawable 0) leaves only the CustomAlertDialog
        // content visible.
        errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        errorDialog
                .setTitleText(PAMainActivity.getInstance().getString(R.string.pa_msg_notice));
        errorDialog.setMessageText(
                PAMainActivity.getInstance().getString(R.string.pa_msg_connect_server_error));
        errorDialog.setLeftButton(
                PAMainActivity.getInstance().getString(R.string.pa_msg_retry),
                new ChallengeRequestNoResponseRetryListener(this));
        errorDialog.setRightButton(
                PAMainActivity.getInstance().getString(R.string.pa_msg_cancel),
                new ChallengeRequestNoResponseCancelListener(this));
        errorDialog.show();
    }
}
