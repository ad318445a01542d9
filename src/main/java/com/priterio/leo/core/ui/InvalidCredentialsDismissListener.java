/*
 * Button handler for the invalid-credentials error dialog: a click only closes the dialog, and the
 * user stays on the login screen.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class InvalidCredentialsDismissListener implements DialogInterface.OnClickListener {
    final InvalidCredentialsRunnable errorRunnable;

    InvalidCredentialsDismissListener(InvalidCredentialsRunnable errorRunnable) {
        this.errorRunnable = errorRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
