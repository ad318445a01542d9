/*
 * Retry handler for the opponent-load error dialog. A press calls startFetch on the
 * opponent-select view's fetch task.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class RetryClickListener3 implements DialogInterface.OnClickListener {

    final ErrorDialogRunnable owner;

    RetryClickListener3(ErrorDialogRunnable object) {
        owner = object;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.owner.fetchTask.startFetch();
    }

}
