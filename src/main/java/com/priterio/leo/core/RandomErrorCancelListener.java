/*
 * Cancel button of the random-opponent error-code dialog: it closes the dialog and calls
 * exitToGame on the main activity.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class RandomErrorCancelListener implements
    DialogInterface.OnClickListener {
    final RandomErrorRetryDialogRunnable parent;

    RandomErrorCancelListener(RandomErrorRetryDialogRunnable pParent) {
        this.parent = pParent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PAMainActivity.getInstance().exitToGame();
    }

}
