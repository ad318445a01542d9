/*
 * Dialog button handler that closes the dialog, shows the friend list's progress dialog, and
 * queues a ContactSyncTask on the tab content view to run 50 ms later on the UI thread.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class DismissAndRefreshListener implements DialogInterface.OnClickListener
{
    final FriendListView owner;

    DismissAndRefreshListener(FriendListView friendlistview)
    {
        owner = friendlistview;
    }

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        dialog.dismiss();
        owner.showProgressDialog();
        owner.tabContentView.postDelayed(new ContactSyncTask(this), 50L);
    }
}
