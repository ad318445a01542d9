/*
 * Cancel button of the friend-challenge error dialog: it closes the dialog and returns the main
 * activity to the dashboard instead of retrying.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class ChallengeRequestCancelListener implements DialogInterface.OnClickListener {
    final ChallengeRequestErrorDialogRunnable parent;

    ChallengeRequestCancelListener(ChallengeRequestErrorDialogRunnable pParent) {
        this.parent = pParent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PAMainActivity.getInstance().showDashboard();
    }

}
