/*
 * Builds and shows the incoming friend-request dialog, with the sender's name inserted into the
 * detail text. Ignore, on the left with an orange background, only closes it. Accept, on the
 * right, passes the context and sender id to FriendRequestAcceptListener, which checks the
 * connection and account type before accepting.
 */
package com.priterio.leo.core;

import android.content.Context;

import com.priterio.leo.R;

class FriendRequestDialogRunnable implements Runnable {
    final PAManagerCore core;
    private final Context context;
    private final String friendName;
    private final String friendId;

    FriendRequestDialogRunnable(PAManagerCore pCore, Context pContext, String name,
            String userId) {
        this.core = pCore;
        this.context = pContext;
        this.friendName = name;
        this.friendId = userId;
    }

    @Override
    public void run() {
        CustomAlertDialog friendRequestDlg = core.sessionManager.createAlertDialog(context,
                context.getString(R.string.pa_text_friend_request),
                context.getString(R.string.pa_text_friend_request_detail,
                        friendName));
        friendRequestDlg.setLeftButton(
                context.getString(R.string.pa_text_ignore),
                new FriendRequestIgnoreListener(this));
        // Only the ignore button's background is changed; the accept button keeps the dialog's
        // default look.
        friendRequestDlg
                .setLeftButtonBackground(R.drawable.pa_button_orange);
        friendRequestDlg.setRightButton(
                context.getString(R.string.pa_text_accept),
                new FriendRequestAcceptListener(this, context, friendId));
        friendRequestDlg.show();
    }
}
