/*
 * Button handler for the server error dialog: a click only closes the dialog and changes no login
 * state.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class ServerErrorDismissListener implements DialogInterface.OnClickListener {
    final ServerErrorDialogRunnable errorRunnable;

    ServerErrorDismissListener(ServerErrorDialogRunnable errorRunnable) {
        this.errorRunnable = errorRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
