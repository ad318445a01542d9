/*
 * Binds CountryGroup rows into recycled list rows and opens a link when a row's download button is
 * tapped. getView inflates a row once, caches its child views in an AppViewHolder kept as the
 * row's tag, and on each bind writes the group's name, friend count and two images. It also tags
 * the download button with the row position. onClick reads that tag back to find the group in the
 * same items list and starts an ACTION_VIEW intent on its groupCode parsed as a Uri.
 */
package com.priterio.pyxis.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.model.CountryGroup;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * app list adapter
 */
public class AppListAdapter extends ArrayAdapter<CountryGroup> implements
        View.OnClickListener
{
    /**
     * app item view holder
     */
    private class AppViewHolder
    {
        TextView title;
        ImageView image;
        ImageView friendIcon;
        TextView friendCount;
        ImageButton downloadButton;
    }

    /**
     * The list passed to the constructor. getView and onClick both index into it by position, so a
     * click reads whatever item sits at the tagged index when the click fires.
     */
    private ArrayList<CountryGroup> items = null;

    @SuppressWarnings("unused")
    private int selectedPosition = -1;

    private LayoutInflater inflater;
    private int rowLayout;

    /**
     * Constructor
     *
     * @param context  context
     * @param resource layout id
     * @param objects  data
     */
    public AppListAdapter(Context context,
            int resource, ArrayList<CountryGroup> objects)
    {
        super(context, resource, objects);
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.rowLayout = resource;
        this.items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        AppViewHolder holder;
        CountryGroup group;

        // reuse views
        if (convertView == null)
        {
            holder = new AppViewHolder();
            // inflate the layout
            convertView = inflater.inflate(rowLayout, null);

            // Get child view
            holder.title = (TextView) convertView.findViewById(R.id.app_title);
            holder.image = (ImageView) convertView.findViewById(R.id.app_image);
            holder.friendIcon = (ImageView) convertView.findViewById(R.id.myfriend);
            holder.friendCount = (TextView) convertView.findViewById(R.id.total_friend);
            holder.downloadButton = (ImageButton) convertView.findViewById(R.id.btn_download);
            // The listener is attached only when the row is created, since this adapter handles
            // every row; on later binds only the button's tag changes.
            holder.downloadButton.setOnClickListener(this);
            convertView.setTag(holder);
        }
        else
        {
            holder = (AppViewHolder) convertView.getTag();
        }

        // If items or the group is null, the recycled row keeps whatever text and images it last
        // showed.
        if (items != null)
        {

            group = items.get(position);

            if (group != null)
            {
                holder.title.setText(group.groupName);
                // A group with no friend list counts as zero friends.
                holder.friendCount.setText(getContext().getString(
                        R.string.pa_text_num_friend_playing_on, group.items == null ? 0 : group.items
                        .size()));
                // The groupRegion value is handed to the image loader as the source of the main
                // image.
                ImageLoader.getInstance().displayImage(group.groupRegion, holder.image);
                // The tag is rewritten on every bind so that a recycled button points at its
                // current position.
                holder.downloadButton.setTag(position);
                // A row with no friends shows the layout's default friend icon.
                if (group.items != null && group.items.size() > 0)
                {
                    ImageLoader.getInstance().displayImage(group.items.get(0).countryName, holder.friendIcon);
                }
                else
                {
                    // Cancel first, so that a load still pending from the row's previous use can't
                    // replace the default photo afterwards.
                    ImageLoader.getInstance().cancelDisplayTask(holder.friendIcon);
                    holder.friendIcon.setImageResource(R.drawable.default_user_photo);
                }
            }
        }

        return convertView;
    }

    /**
     * an button click event listener
     */
    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.btn_download)
        {
            CountryGroup countryApp = items.get((Integer) view.getTag());
            // groupCode is parsed as a Uri and given to whichever activity handles ACTION_VIEW for
            // it.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(countryApp.groupCode));
            getContext().startActivity(i);
        }
    }

}
