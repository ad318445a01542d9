/*
 * Button handler for the empty-auth-key error dialog: a click only closes the dialog and leaves
 * login state as it is.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class EmptyAuthKeyDismissListener implements DialogInterface.OnClickListener {
    final EmptyAuthKeyRunnable errorRunnable;

    EmptyAuthKeyDismissListener(EmptyAuthKeyRunnable errorRunnable) {
        this.errorRunnable = errorRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
