/*
 * Retry handler for the login error dialog: it closes the dialog and calls the core's
 * challengeAcceptFriend through the response task.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class LoginRetryListener implements DialogInterface.OnClickListener {
    final LoginErrorDialogTask parent;

    LoginRetryListener(LoginErrorDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.responseTask.core.challengeAcceptFriend();
    }
}
