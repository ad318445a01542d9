/*
 * Login button of the guest notice: it closes the notice and brings the main activity forward
 * after setting the core's screenOpenType to "2".
 */
package com.priterio.leo.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class GuestNoticeLoginListener implements
DialogInterface.OnClickListener {
final FriendRequestAcceptListener parent;
private final Context context;

GuestNoticeLoginListener(FriendRequestAcceptListener pParent, Context pContext) {
    this.parent = pParent;
    this.context = pContext;
}

@Override
public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    Intent intent = new Intent(context, PAMainActivity.class);
    // FLAG_ACTIVITY_REORDER_TO_FRONT moves an existing PAMainActivity in the task to the front
    // instead of creating another one.
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    parent.parent.core.screenOpenType = String.valueOf(2);
    context.startActivity(intent);
}

}
