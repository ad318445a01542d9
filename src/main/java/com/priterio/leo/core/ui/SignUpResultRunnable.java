/*
 * Decides what happens after the login call, on the thread SignUpRunnable starts. It reads the
 * accountData that call left behind and posts exactly one runnable to the main handler: push
 * registration on success, or one of four error dialogs.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.PAManagerCore;

class SignUpResultRunnable implements Runnable {
    final LoginEmailView loginView;

    SignUpResultRunnable(LoginEmailView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void run() {
        // A null accountData means the call gave no result, which is handled at the end as invalid
        // credentials.
        if (PAManagerCore.getInstance().accountData != null) {
            // A missing server response counts as success. Only return code "-1" goes to the
            // server error dialog.
            if (PAManagerCore.getInstance().accountData.serverResponse == null || !PAManagerCore.getInstance().accountData.serverResponse.getReturnCode().equals("-1")) {
                Logger.info("PocketArena", "save signup 3");
                // Despite their names, requestId holds the auth key and secret holds the user id.
                String requestId = PAManagerCore.getInstance().accountData.getAuthKey();
                String secret = PAManagerCore.getInstance().accountData.getUserId();
                // An empty key or id means the login cannot go on; nothing is saved.
                if (requestId.equals("") || secret.equals("")) {
                    PAManagerCore.getInstance().mainHandler.post(new EmptyAuthKeyRunnable(this));
                    return;
                } else if (PAManagerCore.getInstance().sessionManager.saveSignUpInfo(PAManagerCore.getInstance().accountData)) {
                    // The user info is fetched here, on the worker thread, using the user id and
                    // auth secret that were just saved.
                    PAManagerCore.getInstance().publicData = PocketArenaApi.getUserInfo3(PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getAuthSecret());
                    PAManagerCore.getInstance().progressDialogDismiss();
                    PAManagerCore.getInstance().mainHandler.post(new PushRegistrationRunnable(this));
                    return;
                } else {
                    PAManagerCore.getInstance().mainHandler.post(new AuthKeyNotSavedRunnable(this));
                    return;
                }
            } else if (PAManagerCore.getInstance().accountData.serverResponse.getReturnCode().equals("-1")) {
                PAManagerCore.getInstance().mainHandler.post(new ServerErrorDialogRunnable(this));
                return;
            } else {
                return;
            }
        }
        // The dialog runnables also dismiss the progress dialog, but this path dismisses it before
        // posting.
        PAManagerCore.getInstance().progressDialogDismiss();
        PAManagerCore.getInstance().mainHandler.post(new InvalidCredentialsRunnable(this));
    }
}
