/*
 * Shows ContactInfo rows in a list and turns taps into UIController requests. The constructor
 * sorts the caller's list in place with NameComparator and keeps that same list. sortAndScrollTo
 * re-sorts it with NameComparator2 and refreshes. getView caches child views in a FriendViewHolder
 * and tags the thumbnail, name and request button with the row position. onClick reads that tag
 * back to pick the contact, then sends code 303 for the request button or 307 for the thumbnail or
 * name.
 */
package com.priterio.pyxis.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.model.ContactInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Data adapter for friend list rows
 */
public class FriendListAdapter extends ArrayAdapter<ContactInfo> implements
        View.OnClickListener
{
    /**
     * view holder
     */
    static private class FriendViewHolder
    {
        ImageView thumbnail;
        TextView username;
        ImageButton requestButton;
    }

    private ArrayList<ContactInfo> items = null;

    boolean sortEnabled = false;

    private int rowLayout;

    /**
     * setup list view
     *
     * @param context  context
     * @param resource resource row view
     */
    public FriendListAdapter(Context context,
            int resource, ArrayList<ContactInfo> objects, boolean sortEnabled)
    {
        super(context, resource, objects);
        // Sorting happens before the list is stored, and it reorders the caller's own list object,
        // so the caller sees the new order too.
        Collections.sort(objects, new NameComparator(this));
        this.items = objects;
        this.rowLayout = resource;
        this.sortEnabled = sortEnabled;
    }

    /**
     * sort list by comparator
     *
     * @param view     ListView
     */
    public void sortAndScrollTo(ListView view, ResultCallback callback)
    {
        java.util.Collections.sort(items, new NameComparator2(this));
        // The refresh is issued before posting, so the runnable runs after the list has been told
        // the order changed.
        notifyDataSetChanged();
        // view.post queues the runnable on the ListView's UI thread, so it runs after the current
        // call returns rather than inside it.
        view.post(new ResultCallbackRunnable(this, callback));
    }

    @Override
    public int getCount()
    {
        // Counted from the stored list, which is the same object that the super constructor
        // received.
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        FriendViewHolder holder;
        ContactInfo contactInfo;

        // reuse views
        if (convertView == null)
        {
            holder = new FriendViewHolder();
            // inflate the layout
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(rowLayout, null);

            // Get child view
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.pa_fr_pmk_img_thumbnail);
            holder.username = (TextView) convertView.findViewById(R.id.pa_fr_pmk_txt_username);
            holder.requestButton = (ImageButton) convertView.findViewById(R.id.pa_fr_pmk_btn_requestfriend);

            convertView.setTag(holder);
        }
        else
        {
            holder = (FriendViewHolder) convertView.getTag();
        }

        if (items != null)
        {

            contactInfo = items.get(position);

            if (contactInfo != null)
            {
                // The contact's phone value is used as the image source, and its email as the
                // shown name.
                ImageLoader.getInstance().displayImage(contactInfo.getPhone(), holder.thumbnail);
                holder.username.setText(contactInfo.getEmail());
                holder.username.setTag(position);
                holder.thumbnail.setTag(position);
                holder.requestButton.setTag(position);

                // Listeners are set again on every bind, including recycled rows; setting the same
                // adapter again leaves the row's behavior unchanged.
                holder.username.setOnClickListener(this);
                holder.thumbnail.setOnClickListener(this);
                holder.requestButton.setOnClickListener(this);
            }
        }

        return convertView;
    }

    /**
     * request friend click listener
     *
     * @param view row view
     */
    @Override
    public void onClick(View view)
    {
        // The position comes from the Integer tag set in getView, so every view clicked here must
        // carry one.
        int position = (Integer) view.getTag();

        ContactInfo info = items.get(position);

        if (view.getId() == R.id.pa_fr_pmk_btn_requestfriend)
        {
            ArrayList<String> params = new ArrayList<String>();
            params.add(info.getFirstName());
            params.add("17");
            // For the request button, the first name and the fixed string "17" go out under code
            // 303.
            UIController.getInstance().onStringList(303, params);
        }
        else if (view.getId() == R.id.pa_fr_pmk_img_thumbnail 
                || view.getId() == R.id.pa_fr_pmk_txt_username)
        {
            ArrayList<String> params = new ArrayList<String>();
            params.add(info.getFirstName());
            params.add(info.getAddress());
            params.add(info.getZip());
            params.add("17");
            // For the thumbnail or the name, the first name, address, zip and "17" go out under
            // code 307; other ids do nothing.
            UIController.getInstance().onStringList(307, params);
        }
    }

}
