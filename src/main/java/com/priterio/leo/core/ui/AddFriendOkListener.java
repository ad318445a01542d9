/*
 * OK handler for the add-friend result dialog. It walks the owner chain back to the profile view
 * and, when the request did not succeed, shows that view's remove-friend dialog.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class AddFriendOkListener implements DialogInterface.OnClickListener {
    final ShowAddFriendResultRunnable owner;

    AddFriendOkListener(ShowAddFriendResultRunnable showaddfriendresultrunnable)
    {
        owner = showaddfriendresultrunnable;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        if(!owner.owner.owner.owner.friendAdded)
            owner.owner.owner.owner.showRemoveFriendDialog();
    }
}
