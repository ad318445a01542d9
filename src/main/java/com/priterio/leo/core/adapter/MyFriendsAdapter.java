/*
 * Lists LinkInfo friends alphabetically, with letter headers, avatars and an invite check box, and
 * acts as a SectionIndexer. Each inflated row stores a FriendRowHolder in its tag, so recycled
 * rows skip the view lookups. The check box state is never kept in the row: on every bind it is
 * recomputed from whether the FriendListView's selected ids contain the item's id.
 * notifyDataSetChanged rebuilds the letter-to-position table that getPositionForSection reads.
 */
package com.priterio.leo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.R;
import com.priterio.leo.core.ImageLoader;
import com.priterio.leo.core.TypefaceApplier;
import com.priterio.leo.core.data.LinkInfo;
import com.priterio.leo.core.ui.FriendListView;

import java.util.ArrayList;
import java.util.List;

public class MyFriendsAdapter extends ArrayAdapter implements SectionIndexer {
	private ArrayList items;
	private Context context;
	/**
	 * Source of the selected ids that decide each row's check state.
	 */
	private FriendListView friendList;
	private ImageLoader imageLoader;

	private String alphabet[] = {
			"A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z"
	};
	
	private List sectionLetters;
	private List sectionPositions;

	public MyFriendsAdapter(Context context, int textViewResourceId, ArrayList objects, FriendListView friendList) {
		super(context, textViewResourceId, objects);

		this.friendList = friendList;
		this.items = objects;
		this.context = context;
		this.sectionLetters = new ArrayList();
		this.sectionPositions = new ArrayList();
		imageLoader = new ImageLoader(context);

		resetSectionIndex();
	}
	
	public void resetSectionIndex() {
		sectionLetters.clear();
		sectionPositions.clear();
		
		for(int i=0; i<alphabet.length; i++) {
			sectionLetters.add(alphabet[i]);
			sectionPositions.add(-1);
		}
	}

	/**
	 * Returns -1 for letters without friends, and for every letter until notifyDataSetChanged has
	 * run; a section outside 0 to 25 throws.
	 */
	public int getPositionForSection(int section) {
		return (Integer) sectionPositions.get(section);
	}

	/**
	 * Every position maps to section 0.
	 */
	public int getSectionForPosition(int position) {
		return 0;
	}

	public Object[] getSections() {
		return alphabet;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		try {
			FriendRowHolder holder;
			if(row == null) {
				LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.pa_fb_friend_row, null);
	            TypefaceApplier.applyFonts(row);

				holder = new FriendRowHolder();
				holder.headerLayout = (LinearLayout)row.findViewById(R.id.pa_myfriends_layout_header);
				holder.headerText = (TextView)row.findViewById(R.id.pa_myfriends_txt_header);
				holder.divider = row.findViewById(R.id.pa_myfriends_divider_bar);
				holder.avatar = (ImageView)row.findViewById(R.id.pa_myfriends_img_UserPhoto);
				holder.nameText = (TextView)row.findViewById(R.id.pa_myfriends_txt_UserName);
				holder.inviteCheck = (CheckBox)row.findViewById(R.id.pa_fb_friends_chk_invite);
				// The listener is attached once per inflated row. Because setChecked calls it
				// whenever the state changes, it also fires during rebinding.
				holder.inviteCheck.setOnCheckedChangeListener(new FriendCheckListener(this));

				row.setTag(holder);
	        } else {
	            // Only rows inflated by this adapter carry a FriendRowHolder tag; any other
	            // convertView would throw ClassCastException, which the catch reports.
	            holder = (FriendRowHolder)row.getTag();
	        }

	        LinkInfo data = (LinkInfo)items.get(position);

	        String firstName = data.getTitle();
	        // An empty title throws here, and the catch returns the row with whatever it showed
	        // before. Headers follow the same rule as the contacts list: a header shows where the
	        // initial differs from the previous item's.
	        char firstChar = firstName.toUpperCase().charAt(0);
	        
        	if(position==0) {
				holder.headerText.setText(Character.toString(firstChar));
				holder.headerLayout.setVisibility(View.VISIBLE);
				holder.divider.setVisibility(View.GONE);
			} else {
        		String prevName = ((LinkInfo)items.get(position-1)).getTitle();
        		char headerChar = prevName.toUpperCase().charAt(0);
        		if(firstChar != headerChar) {
					holder.headerText.setText(Character.toString(firstChar));
					holder.headerLayout.setVisibility(View.VISIBLE);
					holder.divider.setVisibility(View.GONE);
        		} else {
					holder.headerLayout.setVisibility(View.GONE);
					holder.divider.setVisibility(View.VISIBLE);
        		}
        	}

    		if(holder.nameText!=null) holder.nameText.setText(firstName);
			// The check box is retagged with the friend id on every bind, since a recycled box
			// still carries the previous item's id.
			holder.inviteCheck.setTag(data.getId());

    		// The load is skipped for an empty URL; any error it raises is ignored.
    		if(holder.avatar!=null && data.getUrl().length() > 0) {
    			try {
					holder.avatar.setTag(data.getUrl());
					imageLoader.displayImageWithPlaceholder(data.getUrl(), holder.avatar, false);
				} catch(Exception e) { }
    		}
    		
			if(friendList.getSelectedFbIds().contains(data.getId())) {
				holder.inviteCheck.setChecked(true);
			}
			else {
				holder.inviteCheck.setChecked(false);
			}
	        
		} catch(Exception e) {
			BugSenseHandler.sendException(e);
		}
		
		// Returned even after an exception, possibly only partly bound.
		return row;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		
		resetSectionIndex();

		if(items != null) {
			// Walking from the end leaves each letter mapped to its lowest position; initials
			// outside A to Z are skipped.
			for(int index=items.size()-1; index>-1; index--) {
				String fullName = ((LinkInfo)items.get(index)).getTitle();
				char firstChar = fullName.toUpperCase().charAt(0);
				int charIndex = sectionLetters.indexOf(Character.toString(firstChar));
				if(charIndex > -1) {
					sectionPositions.set(charIndex, index);
				}
			}
		}
	}

	/**
	 * Cached child views of one row, created when the row is inflated and read back from its tag.
	 */
	static class FriendRowHolder {
		TextView headerText;
		LinearLayout headerLayout;
		View divider;
		ImageView avatar;
		TextView nameText;
		CheckBox inviteCheck;
	}
}
