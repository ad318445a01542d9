/*
 * Paged adapter for contact rows that show a photo, a name, a badge and an action button. The
 * adapter itself is the click listener for the photo, the name and the button. Each of these views
 * carries its row position as a tag, which onClick maps back through visibleItems. A photo or name
 * click sends four strings to UIController under 307. A button click sends the last name under 801
 * when getAddress is "1", and otherwise asks for confirmation before DialogSendChallengeListener
 * handles "yes".
 */
package com.priterio.pyxis.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.model.ContactInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FriendRequestAdapter2 extends PagedListAdapter<ContactInfo> implements OnClickListener {

    public FriendRequestAdapter2(Context context, int rowLayout, ArrayList<ContactInfo> allItems) {
        super(context, rowLayout, allItems);
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        FriendRequestHolder holder = null;
        
        if(rowView == null) {
            holder = new FriendRequestHolder();
            // The row layout is always pa_fr_player_profile_row, whatever layout was passed to the
            // constructor.
            rowView = inflater.inflate(R.layout.pa_fr_player_profile_row, null);
            holder.photo = (ImageView) rowView.findViewById(R.id.pa_fr_player_profile_row_img_user_photo);
            holder.name = (TextView) rowView.findViewById(R.id.pa_fr_player_profile_row_txt_username);
            holder.badge = (ImageView) rowView.findViewById(R.id.pa_fr_player_profile_row_img_friend);
            holder.action = (ImageButton) rowView.findViewById(R.id.pa_fr_player_profile_row_btn_action);
            rowView.setTag(holder);
        } else {
            holder = (FriendRequestHolder)rowView.getTag();
        }
        if (visibleItems != null) {
	        ContactInfo friendRequest = visibleItems.get(position);
	        if (friendRequest != null) {
	        	//friendRequest.getPhone() contains avatar
	        	ImageLoader.getInstance().displayImage(friendRequest.getPhone(), holder.photo);
	            holder.name.setText(friendRequest.getEmail());
	            // The badge shows only when getZip is exactly "1" and is hidden for any other
	            // value.
	            if (friendRequest.getZip().equals("1"))
	            	holder.badge.setVisibility(View.VISIBLE);
	            else
	            	holder.badge.setVisibility(View.GONE);
	            // The test on getAddress ignores case, and onClick applies the same test, so the
	            // button image always matches what a click does.
	            if (friendRequest.getAddress().equalsIgnoreCase("1")){
	            	holder.action.setBackgroundResource(R.drawable.common_bt_challenges);
	            }
	            else{
	            	holder.action.setBackgroundResource(R.drawable.find_friends_bt_invite);
	            }
	            // Tags are reset on every bind, so a recycled row reports the position it
	            // currently shows and not the one it showed before.
	            holder.photo.setTag(position);
	            holder.name.setTag(position);
	            holder.action.setTag(position);
	            holder.photo.setOnClickListener(this);
	            holder.name.setOnClickListener(this);
	            holder.action.setOnClickListener(this);
	        }
        }
        return rowView;
    }

    @Override
    public void onClick(View v) {
    	// The position indexes visibleItems at click time, so it matches the row only while that
    	// list is unchanged since the last bind.
    	int position = ((Integer)v.getTag()).intValue();
    	ContactInfo contactInfo = visibleItems.get(position);

    	if((v.getId() == R.id.pa_fr_player_profile_row_img_user_photo) || (v.getId() == R.id.pa_fr_player_profile_row_txt_username)){
    		if (contactInfo != null){
    			ArrayList<String> list = new ArrayList<String>();
    			list.add(contactInfo.getFirstName());
    			list.add(contactInfo.getAddress());
    			list.add(contactInfo.getZip());
    			// The fourth string is profileDialog.startComponent written out in decimal.
    			list.add(new StringBuilder(String.valueOf(UIController.getInstance().profileDialog.startComponent)).toString());
                UIController.getInstance().onStringList(307, list);
    		}
    	}
    	else if (v.getId() == R.id.pa_fr_player_profile_row_btn_action){
    		if (contactInfo.getAddress().equalsIgnoreCase("1")){
    			ArrayList<String> list = new ArrayList<String>();
    			list.add(contactInfo.getLastName());
    			UIController.getInstance().onStringList(801, list);
    		}
    		else{
                //confirm send invitation
    			DialogInterface.OnClickListener yesClick = new DialogSendChallengeListener(this, contactInfo);
    			// The message is formatted with the contact's email, and the "no" button has no
    			// listener, so it only dismisses the dialog.
    			DialogUtils.showTwoButtonDialog(getContext(), getContext().getString(R.string.pa_title_confirm), getContext().getString(R.string.pa_msg_confirmrequestgame, contactInfo.getEmail()), getContext().getString(R.string.pa_text_yes), getContext().getString(R.string.pa_text_no), yesClick, null);
    		}
    	}
    }
    
    /**
     * Caches the four child views found once per inflated row.
     */
    private static class FriendRequestHolder {
        ImageView photo;
        TextView name;
        ImageView badge;
        ImageButton action;
    }

}
