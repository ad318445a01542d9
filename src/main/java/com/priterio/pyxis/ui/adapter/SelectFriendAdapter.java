/*
 * Paged adapter for picking friends, with rows showing a photo, a name and a badge that is visible
 * only when getZip is "1". setPaddingDp converts a dp value into pixels and stores it. The stored
 * value is then applied as the right padding of the name in rows inflated after that call.
 */
package com.priterio.pyxis.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.model.ContactInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SelectFriendAdapter extends PagedListAdapter<ContactInfo> {

    /**
     * -1 means no override, so names keep the padding from the layout.
     */
    private int paddingPx = -1;
    
    public SelectFriendAdapter(Context context, int rowLayout, ArrayList<ContactInfo> allItems) {
        super(context, rowLayout, allItems);
    }
    
    public void setPaddingDp(int padding){
    	// Example: densityDpi 320 gives scale 2, so 12 dp becomes 24 px; at 240 dpi, 5 dp gives
    	// 7.5, which is truncated to 7.
    	float density = getContext().getResources().getDisplayMetrics().densityDpi;
    	float scale = density / 160;
    	paddingPx = (int)(padding * scale);
    }
    
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        SelectFriendHolder holder = null;

        if(rowView == null) {
            holder = new SelectFriendHolder();
            // The row layout is always pa_select_friend_row, whatever layout was given to the
            // constructor.
            rowView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pa_select_friend_row, null);
            holder.photo = (ImageView) rowView.findViewById(R.id.pa_fr_player_profile_row_img_user_photo);
            holder.name = (TextView) rowView.findViewById(R.id.pa_fr_player_profile_row_txt_username);
            // Padding is set only at inflation, so setPaddingDp must be called before rows are
            // first created; rows that already exist and are recycled keep their old padding.
            if (paddingPx != -1)
        		holder.name.setPadding(holder.name.getPaddingLeft(), holder.name.getPaddingTop(), paddingPx, holder.name.getPaddingBottom());
            holder.badge = (ImageView)rowView.findViewById(R.id.pa_my_friend_row);
            rowView.setTag(holder);
        } else {
            holder = (SelectFriendHolder)rowView.getTag();
        }
        if (visibleItems != null) {
	        ContactInfo friendRequest = visibleItems.get(position);
	        if (friendRequest != null) {
	        	ImageLoader.getInstance().displayImage(friendRequest.getPhone(), holder.photo);
	            holder.name.setText(friendRequest.getEmail());
	            if (friendRequest.getZip().equals("1"))
	            	holder.badge.setVisibility(View.VISIBLE);
	            else
	            	holder.badge.setVisibility(View.GONE);
	        }
        }
        return rowView;
    }

    private static class SelectFriendHolder {
        ImageView photo;
        TextView name;
        ImageView badge;
    }

}
