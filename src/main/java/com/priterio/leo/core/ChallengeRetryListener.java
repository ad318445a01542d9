/*
 * Retry handler for the challenge error dialog: it closes the dialog and starts the challenge
 * accept again on the core, reached through the dialog task's response task.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class ChallengeRetryListener implements DialogInterface.OnClickListener {
    final ChallengeErrorDialogTask parent;

    ChallengeRetryListener(ChallengeErrorDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
       dialog.dismiss();
       parent.responseTask.core.challengeAcceptFriend();
    }
}
