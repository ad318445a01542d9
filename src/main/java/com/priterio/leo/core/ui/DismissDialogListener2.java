/*
 * Dialog button listener that only dismisses the dialog; the owner is stored but never read.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final ShowFinishDialogRunnable owner;

    DismissDialogListener2(ShowFinishDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
