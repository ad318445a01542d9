/*
 * Shows the friend request's outcome on the main thread. On success it hides the profile view's
 * left button and relabels the right one as add-as-friend. It then opens a notice with the stored
 * message, and adds a cancel button only on failure.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;

class ShowAddFriendResultRunnable implements Runnable {
    final FriendRequestRunnable owner;

    ShowAddFriendResultRunnable(FriendRequestRunnable friendrequestrunnable)
    {
        owner = friendrequestrunnable;
    }

    public void run()
    {
        if(owner.owner.owner.friendAdded)
        {
            // 4 is View.INVISIBLE, so the button keeps its space in the layout.
            owner.owner.owner.leftButton.setVisibility(4);
            owner.owner.owner.rightButton.setText(FriendProfileView.activity.getString(R.string.pa_button_add_as_friend));
        }
        CustomAlertDialog customalertdialog = PAManagerCore.getInstance().sessionManager.createAlertDialog(FriendProfileView.activity, FriendProfileView.activity.getString(R.string.pa_msg_notice), owner.owner.owner.resultMessage);
        customalertdialog.setRightButton(FriendProfileView.activity.getString(R.string.pa_msg_ok), new AddFriendOkListener(this));
        if(!owner.owner.owner.friendAdded)
            customalertdialog.setLeftButton(FriendProfileView.activity.getString(R.string.pa_cancel), new AddFriendCancelListener(this));
        customalertdialog.show();
    }
}
