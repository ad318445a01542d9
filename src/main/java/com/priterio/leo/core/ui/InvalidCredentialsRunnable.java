/*
 * Shows the invalid email or password dialog. SignUpResultRunnable posts it to the main handler
 * when the login call left accountData null.
 */
package com.priterio.leo.core.ui;

import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketStorage;

class InvalidCredentialsRunnable implements Runnable {
    final SignUpResultRunnable signUpResult;

    InvalidCredentialsRunnable(SignUpResultRunnable signUpResult) {
        this.signUpResult = signUpResult;
    }

    @Override
    public void run() {
        CustomAlertDialog dialog = new CustomAlertDialog(this.signUpResult.loginView.activity);
        // A drawable of colour 0 makes the window background transparent, so only the custom
        // dialog layout shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setTitleText(this.signUpResult.loginView.activity.getString(R.string.pa_msg_error));
        dialog.setMessageText(PocketStorage.getResourceString(this.signUpResult.loginView.activity, R.string.pa_msg_invalid_username_password));
        dialog.setLeftButton(this.signUpResult.loginView.activity.getString(R.string.pa_msg_ok), new InvalidCredentialsDismissListener(this));
        dialog.show();
        PAManagerCore.getInstance().progressDialogDismiss();
        // Reloads the stored sign-up info, so accountData is no longer null after the failed
        // attempt.
        PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.loadSignUpInfo();
    }
}
