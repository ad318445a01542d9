/*
 * Accept button of an incoming friend-request dialog. Offline it shows the no-connection dialog. A
 * guest account gets a notice offering Cancel or Login instead. Any other account accepts the
 * request for the stored friend id through the core.
 */
package com.priterio.leo.core;

import android.content.Context;
import android.content.DialogInterface;

import com.priterio.leo.R;

class FriendRequestAcceptListener implements
DialogInterface.OnClickListener {
final FriendRequestDialogRunnable parent;
private final Context context;
private final String friendId;

FriendRequestAcceptListener(FriendRequestDialogRunnable pParent, Context pContext, String id) {
    this.parent = pParent;
    this.context = pContext;
    this.friendId = id;
}

@Override
public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();

    if (parent.core.isInternetConnected()) {
        if (parent.core.isGuestAccount()) {
            // For guests this notice replaces the accept; both listeners get this object, and the
            // login one reaches the core through parent.parent.
            CustomAlertDialog alertMessage = parent.core.sessionManager.createAlertDialog(context,
                    context.getString(R.string.pa_msg_notice),
                    context.getString(R.string.pa_msg_guest_access));
            alertMessage.setLeftButton(
                    context.getString(R.string.pa_msg_cancel),
                    new GuestNoticeCancelListener(this));
            alertMessage.setRightButton(
                    context.getString(R.string.pa_msg_login),
                    new GuestNoticeLoginListener(this, context));
            alertMessage.show();
        } else {
            // The request is accepted only after both the connection check and the guest check
            // above have passed.
            parent.core.acceptFriendRequest(context, friendId);
        }
    } else {
        parent.core.showNoConnecionDialog(context);
    }
}

}
