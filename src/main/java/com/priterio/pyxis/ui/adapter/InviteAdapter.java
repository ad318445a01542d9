/*
 * Paged invite list of BaseRecord rows, built on PagedListAdapter, which supplies allItems,
 * visibleItems and the page counter. getView binds the record at a position from the visible items
 * and always sets the name. It shows the invite button only when the record's code is "0". It then
 * shows either the tag text for a TaggedRecord or the description image for a NamedRecord. Records
 * can be appended with addItem, but they appear only after reload, which rebuilds the pages from
 * allItems.
 */
package com.priterio.pyxis.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.model.BaseRecord;
import com.priterio.pyxis.ui.model.NamedRecord;
import com.priterio.pyxis.ui.model.TaggedRecord;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Data adapter for Invite Screen
 */
public class InviteAdapter extends PagedListAdapter<BaseRecord>
{
    /**
     * Written only by setSelectedPosition2, and separate from the base class's selectedPosition.
     */
    int selectedPosition3 = -1;

    private View.OnClickListener inviteClickListener = new ItemClickListener(this);

    /**
     * setup list view
     *
     * @param context  context
     * @param resource resource row view
     */
    public InviteAdapter(Context context, int resource, ArrayList<BaseRecord> objects)
    {
        super(context, resource, objects);
    }

    /**
     * get item at
     */
    public BaseRecord getItemAt(int position)
    {
        // Returns null when there is no visible list or the position is at or past its end; for
        // example, with 20 visible rows, position 20 gives null.
        return visibleItems == null || position >= visibleItems.size() ? null : visibleItems.get(position);
    }

    /**
     * clear items
     */
    public void clearItems()
    {
        if (allItems != null)
        {
            // allItems is the list the caller passed in, so this empties the caller's list as
            // well.
            allItems.clear();
        }
        if (visibleItems != null)
        {
            visibleItems.clear();
        }
        // The page is reset to 1, matching the emptied visible list.
        this.page = 1;
        notifyDataSetChanged();
    }

    /**
     * add item
     */
    public void addItem(BaseRecord obj)
    {
        // Only allItems grows; visibleItems and the screen stay unchanged until reload or setItems
        // is called.
        if (allItems != null)
        {
            allItems.add(obj);
        }
    }

    /**
     * reload data
     */
    public void reload()
    {
        // Passes the same allItems list back in, which recomputes totalPages and shows its first
        // 20 items.
        this.setItems(allItems);
    }

    /**
     * set selected position
     */
    public void setSelectedPosition2(int position)
    {
        selectedPosition3 = position;
    }

    @Override
    public Object getItem(int position)
    {
        return getItemAt(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        InviteViewHolder holder;

        // reuse views
        if (convertView == null)
        {
            holder = new InviteViewHolder();
            // inflate the layout
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.pa_findfriend_invite_row, null);

            // Get child view
            holder.image = (ImageView) convertView.findViewById(R.id.frgm_findfriend_invite_img);
            holder.name = (TextView) convertView.findViewById(R.id.frgm_findfriend_invite_txt_name);
            holder.email = (TextView) convertView.findViewById(R.id.frgm_findfriend_invite_txt_email);
            holder.inviteButton = (ImageButton) convertView.findViewById(R.id.frgm_findfriend_invite_btn_invite);
            // The tag is set at inflation and again on every reuse, so it always holds the row's
            // current position.
            holder.inviteButton.setTag(position);
            holder.inviteButton.setOnClickListener(inviteClickListener);
            convertView.setTag(holder);
        }
        else
        {
            holder = (InviteViewHolder) convertView.getTag();
            holder.inviteButton.setTag(position);
        }
        BaseRecord record = getItemAt(position);
        holder.name.setText(record.getName());
        // Only a code of exactly "0" shows the invite button; any other value hides it.
        if (record.getCode().equals("0"))
        {
            holder.inviteButton.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.inviteButton.setVisibility(View.GONE);
        }
        // A record that is neither a TaggedRecord nor a NamedRecord leaves the email and image
        // visibility as the recycled row last set them.
        if (record instanceof TaggedRecord)
        {
            holder.email.setText(((TaggedRecord) record).getTag());
            holder.email.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
        }
        else if (record instanceof NamedRecord)
        {
            holder.email.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(
                    ((NamedRecord) record).getDescription(), holder.image);
            holder.image.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * View Holder
     */
    private static class InviteViewHolder
    {
        ImageView image;
        TextView name;
        TextView email;
        ImageButton inviteButton;
    }
}
