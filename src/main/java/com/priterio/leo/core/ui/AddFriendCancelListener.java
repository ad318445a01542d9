/*
 * Click handler for the cancel button of the add-friend result dialog. Its onClick does nothing,
 * and the runnable it holds is never read.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class AddFriendCancelListener implements DialogInterface.OnClickListener {
    final ShowAddFriendResultRunnable owner;

    AddFriendCancelListener(ShowAddFriendResultRunnable showaddfriendresultrunnable)
    {
        owner = showaddfriendresultrunnable;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
