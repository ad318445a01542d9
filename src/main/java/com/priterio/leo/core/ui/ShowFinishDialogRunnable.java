/*
 * Shows the server's error message after a failed account creation, reveals the forgot-password
 * view, and restores the saved account in the core singleton.
 */
package com.priterio.leo.core.ui;

import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;

class ShowFinishDialogRunnable implements Runnable {
    final CreateAccountCheckRunnable owner;

    ShowFinishDialogRunnable(CreateAccountCheckRunnable createaccountcheckrunnable)
    {
        owner = createaccountcheckrunnable;
    }

    public void run()
    {
        CustomAlertDialog customalertdialog = new CustomAlertDialog(owner.owner.activity);
        // Color 0 is fully transparent, so the window draws no background of its own.
        customalertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        customalertdialog.setTitleText(owner.owner.activity.getString(R.string.pa_msg_error));
        // The message must be read here, before accountData is replaced at the end of run.
        customalertdialog.setMessageText(PAManagerCore.getInstance().accountData.responseData.getReturnMsg());
        customalertdialog.setLeftButton(owner.owner.activity.getString(R.string.pa_msg_ok), new DismissDialogListener2(this));
        customalertdialog.show();
        // 0 is View.VISIBLE.
        owner.owner.forgotPasswordView.setVisibility(0);
        PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.loadAccount();
    }
}
