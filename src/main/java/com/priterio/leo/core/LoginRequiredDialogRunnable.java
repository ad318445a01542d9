/*
 * Shows a notice dialog telling the user they must log in to continue, with a back button on the
 * left and a login button on the right.
 */
package com.priterio.leo.core;

import com.priterio.leo.R;

class LoginRequiredDialogRunnable implements Runnable {


    final PAMainActivity activity;

    LoginRequiredDialogRunnable(PAMainActivity activity1) {
        activity = activity1;
    }

    @Override
    public void run() {
        // The dialog is built through the session manager using the static
        // PAMainActivity.instance, not the stored activity field.
        CustomAlertDialog customalertdialog = PAManagerCore.getInstance().sessionManager.createDialog(PAMainActivity.instance, PAMainActivity.instance.getString(R.string.pa_msg_notice), PAMainActivity.instance.getString(R.string.pa_text_need_log_in_to_continue));
        // Both button listeners receive this runnable as their owner.
        customalertdialog.setLeftButton(PAMainActivity.instance.getString(R.string.pa_button_back), new NoOpClickListener(this));
        customalertdialog.setRightButton(PAMainActivity.instance.getString(R.string.pa_msg_login), new ConfirmDialogClickListener(this));
        customalertdialog.show();
    }
}
