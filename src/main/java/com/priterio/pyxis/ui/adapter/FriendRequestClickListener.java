/*
 * Handles the accept and ignore buttons of a friend-request row, finding the row through its
 * Integer position tag. Accept sends the item's order id and order date under code 304. Ignore
 * opens a yes/no confirmation whose first listener is a DeleteFriendConfirmListener for that
 * position; the second listener is passed as null.
 */
package com.priterio.pyxis.ui.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.model.OrderInfo;

import java.util.ArrayList;

class FriendRequestClickListener implements View.OnClickListener
{
    final FriendRequestAdapter adapter;

    FriendRequestClickListener(FriendRequestAdapter adapter)
    {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view)
    {
        int position = (Integer) view.getTag();

        if (view.getId() == R.id.pa_fr_requested_friends_row_btn_accept)
        {
            ArrayList<String> params = new ArrayList<String>();
            // The items are read through the adapter's field at click time, so they reflect the
            // list as it is now.
            params.add(adapter.items.get(position).getOrderId());
            params.add(adapter.items.get(position).getOrderDate());
            UIController.getInstance().onStringList(304, params);
        }
        else if (view.getId() == R.id.pa_fr_requested_friends_row_btn_ignore)
        {
            // The confirm handler receives this listener, not the adapter, and reaches the list
            // through its adapter field.
            DialogInterface.OnClickListener clickListener = new DeleteFriendConfirmListener(this, position);
            DialogUtils.showTwoButtonDialog(adapter.getContext(),
                    adapter.getContext().getString(R.string.pa_title_confirm),
                    adapter.getContext().getString(R.string.pa_msg_confirmdeleterequestfriend),
                    adapter.getContext().getString(R.string.pa_text_yes),
                    adapter.getContext().getString(R.string.pa_text_no),
                    clickListener,
                    null);
        }
    }
}
