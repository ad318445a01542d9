/*
 * Click handler that starts the e-mail invite. With a network it shows the owner's progress
 * indicator and runs owner.inviteTask on a new thread named "inviteEmail"; otherwise it shows the
 * no-connection dialog.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.core.PAManagerCore;

class InviteEmailClickListener implements android.view.View.OnClickListener
{
    final InviteContactListView owner;
    InviteEmailClickListener(InviteContactListView paeninvitefriendcontactlistview)
    {
        owner = paeninvitefriendcontactlistview;
    }
    @Override
    public void onClick(View view)
    {
        if(PAManagerCore.getInstance().sessionManager.isNetworkAvailable())
        {
            // Progress is shown on the UI thread before the thread starts, so it is visible while
            // the task runs.
            owner.showProgress();
            Thread thread = new Thread(null, owner.inviteTask, "inviteEmail");
            thread.start();
            return;
        } else
        {
            PAManagerCore.getInstance().showNoConnecionDialog(owner.mainActivity);
            return;
        }
    }
}
