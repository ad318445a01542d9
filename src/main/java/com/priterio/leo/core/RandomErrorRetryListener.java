/*
 * Retry button of the random-opponent error-code dialog: it closes the dialog and calls
 * challengeRandomOpponent on the shared core.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class RandomErrorRetryListener implements DialogInterface.OnClickListener {
    final RandomErrorRetryDialogRunnable parent;

    RandomErrorRetryListener(RandomErrorRetryDialogRunnable pParent) {
        this.parent = pParent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.parent.core.challengeRandomOpponent();
    }

}
