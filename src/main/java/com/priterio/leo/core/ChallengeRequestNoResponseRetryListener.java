/*
 * Retry button of the no-response dialog: after closing it, it walks up two parents to the shared
 * core and sends the friend challenge request again.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class ChallengeRequestNoResponseRetryListener implements
    DialogInterface.OnClickListener {
    final ChallengeRequestNoResponseRunnable parent;

    ChallengeRequestNoResponseRetryListener(ChallengeRequestNoResponseRunnable pParent) {
        this.parent = pParent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.parent.core.challengeRequestFriend();
    }
}
