/*
 * OK handler on the friend-action error dialog. It resends the same action through the profile
 * view, using the query captured when the request threw.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class RetryRequestListener implements DialogInterface.OnClickListener {
    final ShowErrorDialogRunnable owner;
    private final String query;

    RetryRequestListener(ShowErrorDialogRunnable showerrordialogrunnable, String s)
    {
        owner = showerrordialogrunnable;
        query = s;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        owner.owner.owner.requestFriendAction(query);
    }
}
