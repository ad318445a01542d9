/*
 * Paged adapter for friend rows. loadFirstPage resets paging, fills visibleItems with up to 20
 * entries from allItems, sorts them, refreshes the list and posts the caller's callback to the
 * ListView. getView binds an avatar, a name, a "new" badge and an action button whose state
 * depends on getAddress: "1" for challenge, "0" for invite, and anything else hides it. onClick
 * reads the row position back from the view's tag and either sends the friend's data to
 * UIController or confirms an invitation via DialogSendRequestListener.
 */
package com.priterio.pyxis.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.model.ContactInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;

public class FriendsAdapter extends PagedListAdapter<ContactInfo> implements OnClickListener {

    boolean sorted = false;
    
    public FriendsAdapter(Context context, int rowLayout, ArrayList<ContactInfo> allItems, boolean sort) {
        super(context, rowLayout, allItems);
        
        sorted = sort;
    }
    
    
    /**
     * Loads the first page of 20 items, sorts it by name, refreshes the list
     * and reports the result once the list view has processed the change.
     */
    public void loadFirstPage(ListView list, final ResultCallback callback) {
        page = 1;
        visibleItems = new ArrayList<ContactInfo>();
        // Pages are counted by rounding up: 45 items give 45 / 20 = 2 plus 1 for the remainder 5,
        // so 3 pages; 40 give 2; an empty list gives 0.
        totalPages = allItems.size() / 20;
        if (allItems.size() % 20 > 0)
            totalPages += 1;
        // The loop stops at page * 20 or at the list size, so 7 items yield a visible list of 7.
        for (int i = 0; i < page * 20 && i < allItems.size(); i++) {
            visibleItems.add(allItems.get(i));
        }
        // Logs only the total item count.
        Log.i("mvt", new StringBuilder().append(allItems.size()).toString());
        // Only the chosen page is sorted, by upper-cased email. The first 20 entries are picked in
        // allItems order and then reordered, so this is not a sort of the whole list.
        Collections.sort(visibleItems, new FriendNameComparator(this));
        notifyDataSetChanged();
        // Posting the runnable defers the callback until the list's queue reaches it, after the
        // refresh above has been queued; it then reports 1 with no data.
        list.post(new ListCallbackRunnable(this, callback));
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        FriendHolder holder = null;
        
        if(rowView == null) {
            holder = new FriendHolder();
            // Unlike the other paged adapters here, this one inflates the layout chosen by the
            // caller.
            rowView = inflater.inflate(rowLayout, null);
            holder.avatar = (ImageView) rowView.findViewById(R.id.pa_my_friend_row_img_user_photo);
            holder.name = (TextView) rowView.findViewById(R.id.pa_my_friend_row_txt_username);
            holder.newBadge = (ImageView) rowView.findViewById(R.id.pa_my_friend_row_img_new);
            holder.action = (ImageButton) rowView.findViewById(R.id.pa_my_friend_row_btn_action);
            rowView.setTag(holder);
        } else {
            holder = (FriendHolder)rowView.getTag();
        }
        if (visibleItems != null) {
	        ContactInfo friend = visibleItems.get(position);
	        if (friend != null) {
	        	ImageLoader.getInstance().displayImage(friend.getPhone(), holder.avatar);
	            holder.name.setText(friend.getEmail());
	            // The button has three states. "1" shows the challenge image, "0" shows the invite
	            // image, and any other value hides the button, so a click can only reach the "1"
	            // or "0" branch in onClick.
	            if (friend.getAddress().equalsIgnoreCase("1")){
	            	holder.action.setVisibility(View.VISIBLE);
	            	holder.action.setBackgroundResource(R.drawable.common_bt_challenges);
	            }
	            else if (friend.getAddress().equalsIgnoreCase("0")){
	            	holder.action.setVisibility(View.VISIBLE);
	            	holder.action.setBackgroundResource(R.drawable.find_friends_bt_invite);
	            }
	            else{
	            	holder.action.setVisibility(View.GONE);
	            }
	            // getCity equal to "1", case ignored, shows the new badge; any other value hides
	            // it.
	            if (friend.getCity().equalsIgnoreCase("1")){//mark new
	            	holder.newBadge.setVisibility(View.VISIBLE);
	            }
	            else{
	            	holder.newBadge.setVisibility(View.GONE);
	            }
	            // Each clickable view gets the current position as its tag, so a recycled row does
	            // not report a stale index.
	            holder.avatar.setTag(position);
	            holder.avatar.setOnClickListener(this);
	            holder.name.setTag(position);
	            holder.name.setOnClickListener(this);
	            holder.action.setTag(position);
	            holder.action.setOnClickListener(this);
	        }
        }
        return rowView;
    }

    private static class FriendHolder {
        ImageView avatar;
        TextView name;
        ImageView newBadge;
        ImageButton action;
    }

	@Override
	public void onClick(View v) {
		int position = ((Integer)v.getTag()).intValue();
		ContactInfo friend = visibleItems.get(position);
		if((v.getId() == R.id.pa_my_friend_row_img_user_photo) || (v.getId() == R.id.pa_my_friend_row_txt_username)){
            ArrayList<String> list = new ArrayList<String>();
            list.add(friend.getFirstName());
            list.add(friend.getAddress());
            list.add(friend.getZip());
            // The fourth string here is the literal "9", while FriendRequestAdapter2 sends the
            // profile dialog's startComponent in this slot.
            list.add("9");
            UIController.getInstance().onStringList(307, list);
		}
		else if (v.getId() == R.id.pa_my_friend_row_btn_action){//user click on add, invite button
			// Mirrors the button states set in getView: "1" sends the last name under 801, and "0"
			// asks for confirmation first.
			if (friend.getAddress().equalsIgnoreCase("1")){
	            ArrayList<String> list = new ArrayList<String>();
	            list.add(friend.getLastName());
	            UIController.getInstance().onStringList(801, list);
			}
			else if (friend.getAddress().equalsIgnoreCase("0")){
				//confirm send invitation
				DialogInterface.OnClickListener yesClick = new DialogSendRequestListener(this, friend);
				// "Yes" runs DialogSendRequestListener for this friend, and "no" has no listener,
				// so it only closes the dialog.
				DialogUtils.showTwoButtonDialog(getContext(), getContext().getString(R.string.pa_title_confirm), getContext().getString(R.string.pa_msg_confirmrequestgame, friend.getEmail()), getContext().getString(R.string.pa_text_yes), getContext().getString(R.string.pa_text_no), yesClick, null);
			}
		}
	}
}
