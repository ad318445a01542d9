/*
 * Shows the friend action's result message on the main thread. OK retries when the message is the
 * load-fail text, and a cancel button is added only in that case, so a normal result shows just
 * OK.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;

class ShowResultDialogRunnable implements Runnable {
    final RequestRunnable owner;

    ShowResultDialogRunnable(RequestRunnable requestrunnable)
    {
        owner = requestrunnable;
    }

    public void run()
    {
        CustomAlertDialog customalertdialog = PAManagerCore.getInstance().sessionManager.createAlertDialog(FriendProfileView.activity, FriendProfileView.activity.getString(R.string.pa_msg_notice), owner.owner.resultMessage);
        customalertdialog.setLeftButton(FriendProfileView.activity.getString(R.string.pa_msg_ok), new RetryClickListener2(this));
        // Failure is detected by comparing text, so a server message equal to the load-fail string
        // would also count as a failure.
        if(owner.owner.resultMessage.equals(FriendProfileView.activity.getString(R.string.pa_text_load_fail)))
            customalertdialog.setRightButton(FriendProfileView.activity.getString(R.string.pa_cancel), new CancelClickListener2(this));
        customalertdialog.show();
    }
}
