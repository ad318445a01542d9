/*
 * Cancel button of the guest notice shown in place of accepting a friend request; it only closes
 * the notice.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class GuestNoticeCancelListener implements
DialogInterface.OnClickListener {
final FriendRequestAcceptListener parent;

GuestNoticeCancelListener(FriendRequestAcceptListener pParent) {
    this.parent = pParent;
}

@Override
public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
}
}
