/*
 * Shows the server's own error message when the login response has return code "-1".
 * SignUpResultRunnable posts it to the main handler.
 */
package com.priterio.leo.core.ui;

import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;

class ServerErrorDialogRunnable implements Runnable {
    final SignUpResultRunnable signUpResult;

    ServerErrorDialogRunnable(SignUpResultRunnable signUpResult) {
        this.signUpResult = signUpResult;
    }

    @Override
    public void run() {
        CustomAlertDialog dialog = new CustomAlertDialog(this.signUpResult.loginView.activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setTitleText(this.signUpResult.loginView.activity.getString(R.string.pa_msg_error));
        // The text comes straight from the server response; this runnable is posted only when that
        // response is present.
        dialog.setMessageText(PAManagerCore.getInstance().accountData.serverResponse.getReturnMsg());
        dialog.setLeftButton(this.signUpResult.loginView.activity.getString(R.string.pa_msg_ok), new ServerErrorDismissListener(this));
        dialog.show();
        PAManagerCore.getInstance().progressDialogDismiss();
        // Reloads the stored sign-up info, replacing the failed server result held in accountData.
        PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.loadSignUpInfo();
    }
}
