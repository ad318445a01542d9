/*
 * Ignore button of the friend-request dialog: it only closes the dialog and sends nothing to the
 * server.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class FriendRequestIgnoreListener implements
DialogInterface.OnClickListener {
final FriendRequestDialogRunnable parent;

FriendRequestIgnoreListener(FriendRequestDialogRunnable pParent) {
    this.parent = pParent;
}

@Override
public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
}
}
