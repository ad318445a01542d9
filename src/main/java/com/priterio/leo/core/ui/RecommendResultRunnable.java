/*
 * Main-thread step that shows the outcome of a friend recommendation in a notice dialog on
 * FriendListView.activity. A response shows the server's return message and a null response shows
 * the load-fail text. The return code is not checked, so a failure message from the server is
 * shown the same way as a success.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.PAXmlResponseData;

class RecommendResultRunnable implements Runnable
{

    final RecommendRunnable owner;

    private final PAXmlResponseData data;

    RecommendResultRunnable(RecommendRunnable paeinviterunnable, PAXmlResponseData paxmlresponsedata)
    {
        owner = paeinviterunnable;
        data = paxmlresponsedata;
    }

    @Override
    public void run()
    {
        // data is whatever findFriends returned, so null is possible here.
        if(data != null)
        {
            CustomAlertDialog palertdialog = PAManagerCore.getInstance().sessionManager.createAlertDialog(FriendListView.activity, FriendListView.activity.getString(R.string.pa_msg_notice), data.getReturnMsg());
            // This dialog's OK dismisses the friend list's progress dialog.
            palertdialog.setLeftButton(FriendListView.activity.getString(R.string.pa_msg_ok), new ResultOkClickListener(this));
            palertdialog.show();
        } else
        {
            CustomAlertDialog palertdialog1 = PAManagerCore.getInstance().sessionManager.createAlertDialog(FriendListView.activity, FriendListView.activity.getString(R.string.pa_msg_notice), FriendListView.activity.getString(R.string.pa_text_load_fail));
            // The OK button here also dismisses the progress dialog on this path.
            palertdialog1.setLeftButton(FriendListView.activity.getString(R.string.pa_msg_ok), new ResultOkClickListener(this));
            palertdialog1.show();
        }
    }
}
