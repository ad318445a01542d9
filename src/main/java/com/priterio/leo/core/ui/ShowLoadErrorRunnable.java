/*
 * Runs on the main thread when the friend request throws. It sets the profile view's message to
 * the load-fail text and shows a notice whose OK button reopens the remove-friend dialog and whose
 * cancel button does nothing.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;

class ShowLoadErrorRunnable implements Runnable {
    final FriendRequestRunnable owner;

    ShowLoadErrorRunnable(FriendRequestRunnable friendrequestrunnable)
    {
        owner = friendrequestrunnable;
    }

    public void run()
    {
        // The message is set first because the dialog built next reads it.
        owner.owner.owner.resultMessage = FriendProfileView.activity.getString(R.string.pa_text_load_fail);
        CustomAlertDialog customalertdialog = PAManagerCore.getInstance().sessionManager.createAlertDialog(FriendProfileView.activity, FriendProfileView.activity.getString(R.string.pa_msg_notice), owner.owner.owner.resultMessage);
        customalertdialog.setRightButton(FriendProfileView.activity.getString(R.string.pa_msg_ok), new LoadErrorOkListener(this));
        customalertdialog.setLeftButton(FriendProfileView.activity.getString(R.string.pa_cancel), new LoadErrorCancelListener(this));
        customalertdialog.show();
    }
}
