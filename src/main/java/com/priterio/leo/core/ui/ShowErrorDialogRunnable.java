/*
 * Runs on the main thread when a friend action throws. It sets the profile view's message to the
 * load-fail text and shows a notice whose OK button resends the same query and whose cancel button
 * does nothing.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;

class ShowErrorDialogRunnable implements Runnable {
    final RequestRunnable owner;
    private final String query;

    ShowErrorDialogRunnable(RequestRunnable requestrunnable, String s)
    {
        owner = requestrunnable;
        query = s;
    }

    public void run()
    {
        owner.owner.resultMessage = FriendProfileView.activity.getString(R.string.pa_text_load_fail);
        CustomAlertDialog customalertdialog = PAManagerCore.getInstance().sessionManager.createAlertDialog(FriendProfileView.activity, FriendProfileView.activity.getString(R.string.pa_msg_notice), owner.owner.resultMessage);
        // Here OK sits on the left and cancel on the right, the reverse of the add-friend dialogs.
        customalertdialog.setLeftButton(FriendProfileView.activity.getString(R.string.pa_msg_ok), new RetryRequestListener(this, query));
        customalertdialog.setRightButton(FriendProfileView.activity.getString(R.string.pa_cancel), new DismissClickListener3(this));
        customalertdialog.show();
    }
}
