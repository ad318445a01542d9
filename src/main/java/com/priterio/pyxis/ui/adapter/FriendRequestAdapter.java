/*
 * Binds a list of OrderInfo records to rows that hold a thumbnail, two text lines and accept and
 * ignore buttons. Rows are recycled through a holder stored in the view tag, so each inflated row
 * looks up its child views only once. Both buttons on every row share one
 * FriendRequestClickListener and carry their row position as an Integer tag, which the listener
 * can read to tell which record was tapped. setItems swaps the backing list and asks the list view
 * to redraw.
 */
package com.priterio.pyxis.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.model.OrderInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FriendRequestAdapter extends ArrayAdapter<OrderInfo> {
    private static class FriendViewHolder {
        ImageView avatar;
        TextView username;
        TextView description;
        ImageButton acceptButton;
        ImageButton ignoreButton;
    }

    private LayoutInflater inflater;
    private int layoutResId;
    /**
     * Row count and row data come from this list rather than from the list given to the base
     * adapter, so setItems can replace it.
     */
    ArrayList<OrderInfo> items = null;

    /**
     * One listener instance serves every button in every row; it can tell rows apart only by the
     * view tag set in getView.
     */
    View.OnClickListener rowClickListener = new FriendRequestClickListener(this);

    public FriendRequestAdapter(Context context, int layoutResourceId, ArrayList<OrderInfo> listItems) {
        super(context, layoutResourceId, listItems);
        this.inflater = ((LayoutInflater) context.getSystemService("layout_inflater"));
        this.layoutResId = layoutResourceId;
        this.items = listItems;
    }

    public void setItems(ArrayList<OrderInfo> listItems) {
        this.items = listItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Overridden so the count follows items after setItems, while the base adapter still holds
        // the list passed to the constructor.
        return this.items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder holder;
        // A null convertView means a new row must be inflated; otherwise the holder built for that
        // row earlier is read back from its tag.
        if (convertView == null) {
            holder = new FriendViewHolder();
            convertView = this.inflater.inflate(this.layoutResId, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.pa_fr_requested_friends_row_img_thumbnail);
            holder.username = (TextView) convertView.findViewById(R.id.pa_fr_requested_friends_row_txt_username);
            holder.description = (TextView) convertView.findViewById(R.id.pa_fr_requested_friends_row_txt_description);
            holder.acceptButton = (ImageButton) convertView.findViewById(R.id.pa_fr_requested_friends_row_btn_accept);
            holder.ignoreButton = (ImageButton) convertView.findViewById(R.id.pa_fr_requested_friends_row_btn_ignore);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }
        if (this.items != null) {
            OrderInfo item = this.items.get(position);
            if (item != null) {
                ImageLoader.getInstance().displayImage(item.getOrderNote(), holder.avatar);
                holder.username.setText(item.getOrderTotal());
                holder.description.setText(item.getOrderCustomer());
                
                // Tags are rewritten on every bind because a recycled row still carries the
                // position it showed before, and a tap would otherwise act on an old record.
                holder.acceptButton.setTag(Integer.valueOf(position));
                holder.acceptButton.setOnClickListener(this.rowClickListener);
                holder.ignoreButton.setTag(Integer.valueOf(position));
                holder.ignoreButton.setOnClickListener(this.rowClickListener);
            }
        }
        return convertView;
    }
}
