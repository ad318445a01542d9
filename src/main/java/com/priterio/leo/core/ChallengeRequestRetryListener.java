/*
 * Retry button of the friend-challenge error dialog: it closes the dialog and, through the
 * dialog's parent response runnable, calls challengeRequestFriend on the shared core again.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class ChallengeRequestRetryListener implements DialogInterface.OnClickListener {
    final ChallengeRequestErrorDialogRunnable parent;

    ChallengeRequestRetryListener(ChallengeRequestErrorDialogRunnable pParent) {
        this.parent = pParent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.parent.core.challengeRequestFriend();
    }

}
