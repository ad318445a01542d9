/*
 * OK handler for the random-opponent question dialog. A press calls startRandomMatch on the
 * opponent-select view that owns the runnable.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class RandomOkClickListener implements DialogInterface.OnClickListener {

    final RandomOpponentDialogRunnable owner;

    RandomOkClickListener(RandomOpponentDialogRunnable object) {
        owner = object;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.owner.startRandomMatch();
    }

}
