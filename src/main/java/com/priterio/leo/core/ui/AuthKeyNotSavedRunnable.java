/*
 * Shows the error dialog for a login whose server result could not be saved locally.
 * SignUpResultRunnable posts it to the main handler, so the dialog is built on the UI thread.
 */
package com.priterio.leo.core.ui;

import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketStorage;

class AuthKeyNotSavedRunnable implements Runnable {
    final SignUpResultRunnable signUpResult;

    AuthKeyNotSavedRunnable(SignUpResultRunnable signUpResult) {
        this.signUpResult = signUpResult;
    }

    @Override
    public void run() {
        CustomAlertDialog dialog = new CustomAlertDialog(this.signUpResult.loginView.activity);
        // A drawable of colour 0 gives the window a transparent background, so only the custom
        // dialog layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setTitleText(this.signUpResult.loginView.activity.getString(R.string.pa_msg_error));
        dialog.setMessageText(PocketStorage.getResourceString(this.signUpResult.loginView.activity, R.string.pa_msg_authkey_not_saved));
        dialog.setLeftButton(this.signUpResult.loginView.activity.getString(R.string.pa_msg_ok), new AuthKeyNotSavedDismissListener(this));
        dialog.show();
        PAManagerCore.getInstance().progressDialogDismiss();
        // Reloads the stored sign-up info over the server result, so accountData again holds what
        // is saved on the device rather than the unsaved login result.
        PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.loadSignUpInfo();
    }
}
