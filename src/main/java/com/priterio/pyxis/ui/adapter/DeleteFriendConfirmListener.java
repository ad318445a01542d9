/*
 * Confirm-dialog handler that sends the order status of the item at the captured position under
 * code 305 through UIController.
 */
package com.priterio.pyxis.ui.adapter;

import android.content.DialogInterface;

import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.model.OrderInfo;

import java.util.ArrayList;

class DeleteFriendConfirmListener implements DialogInterface.OnClickListener
{
    final FriendRequestClickListener listener;
    private final int position;

    DeleteFriendConfirmListener(FriendRequestClickListener listener, int position)
    {
        this.listener = listener;
        this.position = position;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ArrayList<String> params = new ArrayList<String>();
        // The index was taken when the dialog opened; if the list changed since then, this reads
        // whatever item now sits there.
        params.add(listener.adapter.items.get(position).getOrderStatus());
        UIController.getInstance().onStringList(305, params);
    }
}
