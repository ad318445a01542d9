/*
 * Shows the error dialog used when the login response carries an empty auth key or user id.
 * SignUpResultRunnable posts it to the main handler, so it runs on the UI thread.
 */
package com.priterio.leo.core.ui;

import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketStorage;

class EmptyAuthKeyRunnable implements Runnable {
    final SignUpResultRunnable signUpResult;

    EmptyAuthKeyRunnable(SignUpResultRunnable signUpResult) {
        this.signUpResult = signUpResult;
    }

    @Override
    public void run() {
        CustomAlertDialog dialog = new CustomAlertDialog(this.signUpResult.loginView.activity);
        // A drawable of colour 0 makes the window background transparent, leaving only the custom
        // dialog layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setTitleText(this.signUpResult.loginView.activity.getString(R.string.pa_msg_error));
        dialog.setMessageText(PocketStorage.getResourceString(this.signUpResult.loginView.activity, R.string.pa_msg_empty_authkey));
        dialog.setLeftButton(this.signUpResult.loginView.activity.getString(R.string.pa_msg_ok), new EmptyAuthKeyDismissListener(this));
        dialog.show();
        PAManagerCore.getInstance().progressDialogDismiss();
        // Replaces the incomplete server result with the stored sign-up info, so later code does
        // not see the empty key or id.
        PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.loadSignUpInfo();
    }
}
