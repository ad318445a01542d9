/*
 * Cancel button of the dialog shown when the friend-challenge request got no response at all; it
 * closes the dialog and shows the dashboard on the main activity.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class ChallengeRequestNoResponseCancelListener implements
    DialogInterface.OnClickListener {
    final ChallengeRequestNoResponseRunnable parent;

    ChallengeRequestNoResponseCancelListener(ChallengeRequestNoResponseRunnable pParent) {
        this.parent = pParent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PAMainActivity.getInstance().showDashboard();
    }
}
