/*
 * Retry button of the null-response random-opponent dialog: it closes the dialog and asks the core
 * for a random opponent again.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class RandomErrorRetryClickListener implements DialogInterface.OnClickListener {
    final RandomErrorDialogRunnable parent;

    RandomErrorRetryClickListener(RandomErrorDialogRunnable pParent) {
        this.parent = pParent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.parent.core.challengeRandomOpponent();
    }

}
