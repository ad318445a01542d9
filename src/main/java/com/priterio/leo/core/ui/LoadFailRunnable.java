/*
 * Main-thread step that tells the user a friend request failed. It shows a notice dialog on the
 * static FriendListView.activity with the load-fail text and an OK button bound to
 * LoadFailClickListener.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;

class LoadFailRunnable implements Runnable
{
    final FetchDataRunnable owner;

    LoadFailRunnable(FetchDataRunnable fetchdatarunnable)
    {
        owner = fetchdatarunnable;
    }

    @Override
    public void run()
    {
        CustomAlertDialog palertdialog = PAManagerCore.getInstance().sessionManager.createAlertDialog(FriendListView.activity, FriendListView.activity.getString(R.string.pa_msg_notice), FriendListView.activity.getString(R.string.pa_text_load_fail));
        palertdialog.setLeftButton(FriendListView.activity.getString(R.string.pa_msg_ok), new LoadFailClickListener(this));
        palertdialog.show();
    }
}
