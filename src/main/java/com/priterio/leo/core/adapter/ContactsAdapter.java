/*
 * Shows AppSettings entries as an alphabetical contact list with letter headers and a check box
 * per row, and serves as a SectionIndexer for fast scrolling. The constructor drops every entry
 * whose getEnabled() is true. notifyDataSetChanged rebuilds the letter-to-position table, so
 * getPositionForSection returns -1 for every letter until it has run once. Each row's photo comes
 * from the entry's content URI. If that URI cannot be opened, the photo is loaded from getCode()
 * through the shared loader in PAManagerCore, or a placeholder is shown.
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
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.TypefaceApplier;
import com.priterio.leo.core.data.AppSettings;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends ArrayAdapter implements SectionIndexer {
	private ArrayList items;
	private Context context;

	/**
	 * Fixed A to Z section labels; getSections returns this array, and its indexes match
	 * sectionLetters.
	 */
	private String alphabet[] = {
			"A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z"
	};
	
	/**
	 * Parallel lists: sectionPositions at index i holds the first position whose title starts with
	 * sectionLetters at index i, or -1 when no title does.
	 */
	private List sectionLetters;
	private List sectionPositions;

	public ContactsAdapter(Context context, int textViewResourceId, ArrayList objects) {
		super(context, textViewResourceId, objects);
		this.items = objects;
		
		// Iterating from the end keeps later removals from shifting indexes not yet visited. The
		// list is the same object given to super and to the caller, so they see the removals too.
		for(int index=this.items.size()-1; index > -1; index--) {
			if(((AppSettings)this.items.get(index)).getEnabled()) this.items.remove(index);
		}

		this.context = context;
		this.sectionLetters = new ArrayList();
		this.sectionPositions = new ArrayList();
		resetSectionIndex();
	}
	
	/**
	 * Restores every letter to -1.
	 */
	public void resetSectionIndex() {
		sectionLetters.clear();
		sectionPositions.clear();
		
		for(int i=0; i<alphabet.length; i++) {
			sectionLetters.add(alphabet[i]);
			sectionPositions.add(-1);
		}
	}

	/**
	 * A section outside 0 to 25 throws IndexOutOfBoundsException.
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
		try {
			View row = convertView;
			if(row == null)
			{
				LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.pa_friend_contact_list_row, null);
				TypefaceApplier.applyFonts(row);
			}

			AppSettings data = (AppSettings)items.get(position);

			if(data != null) {
    			LinearLayout headerLayout = (LinearLayout)row.findViewById(R.id.pa_friendcontact_layout_header);
		        TextView headerText = (TextView)row.findViewById(R.id.pa_friendcontact_txt_header);
        		View divider = row.findViewById(R.id.pa_friendcontact_divider_bar);
		        ImageView imageIcon = (ImageView)row.findViewById(R.id.pa_friendcontact_img_UserPhoto);
	        	TextView textName = (TextView)row.findViewById(R.id.pa_friendcontact_txt_UserName);
	        	TextView textEmail = (TextView)row.findViewById(R.id.pa_friendcontact_txt_email);
	        	CheckBox checkSelect = (CheckBox)row.findViewById(R.id.pa_friendcontact_chk_select);
	        	
	        	String firstName = data.getTitle();
	        	// An empty title throws StringIndexOutOfBoundsException, and the catch then
	        	// returns convertView. A header shows only where the initial differs from the
	        	// previous item's: "Anna", "Alex", "Bob" gives header A at 0, a divider at 1 and
	        	// header B at 2.
	        	char firstChar = firstName.toUpperCase().charAt(0);
	        	
	        	if(position==0) {
					headerText.setText(Character.toString(firstChar));
					headerLayout.setVisibility(View.VISIBLE);
					divider.setVisibility(View.GONE);
				} else {
	        		String prevName = ((AppSettings)items.get(position-1)).getTitle();
	        		char headerChar = prevName.toUpperCase().charAt(0);
	        		if(firstChar != headerChar) {
						headerText.setText(Character.toString(firstChar));
						headerLayout.setVisibility(View.VISIBLE);
						divider.setVisibility(View.GONE);
	        		} else {
						headerLayout.setVisibility(View.GONE);
						divider.setVisibility(View.VISIBLE);
	        		}
	        	}

	        	if(textName!=null) {
	        		textName.setText(firstName);

	        		// Only the row at the friends screen's selected position gets the selected
	        		// state; the others are cleared, because rows are recycled.
	        		if(position==((PAMainActivity)context).getFriends().getSelectedPosition()) {
						textName.setSelected(true);
		        	} else {
						textName.setSelected(false);
		        	}
	        	}
	        	
        		textEmail.setText(data.getDescription());
        		if(imageIcon!=null) {
        			try
        			{
        				// Opening and closing the stream tests whether the URI resolves. Any
        				// failure moves on to the remote image or the placeholder.
        				InputStream photoStream = context.getContentResolver().openInputStream(data.getUri());
        				if(photoStream != null) photoStream.close();
        				imageIcon.setImageURI(data.getUri());
						imageIcon.setTag("");
        			}
        			catch (Exception e)
        			{
        				try {
	        				// Fallback order: the getCode() URL through the shared loader, else
	        				// the placeholder. Any error in this step also ends in the
	        				// placeholder.
	        				if(data.getCode().length()>0) {
	        					imageIcon.setTag(data.getCode());
								PAManagerCore.getInstance().booleanData.displayImageWithPlaceholder(data.getCode(), imageIcon, false);
	        				}
	        				else {
	        					imageIcon.setTag("");
								imageIcon.setImageResource(R.drawable.pa_no_photo_user);
	        				}
        				}
        				catch(Exception e2) {
        					imageIcon.setTag("");
							imageIcon.setImageResource(R.drawable.pa_no_photo_user);
        				}
        			}
        		}

        		// The check state is set on every bind so a recycled row never keeps another
        		// entry's state.
        		if(checkSelect != null) checkSelect.setChecked(data.getFlag());
	        	
	        }
	        
	        return row;
			
		} catch(Exception e) {
			BugSenseHandler.sendException(e);
		}

		// Unlike the success path, a failure returns the original convertView, which is null if
		// the row was newly inflated.
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

		resetSectionIndex();

		if(items != null) {
			// Scanning from the last index to the first lets earlier items overwrite later ones,
			// so each letter ends at its lowest position. For example, with "Anna" at 0 and "Alex"
			// at 1, A maps to 0. Initials outside A to Z get no section.
			for(int index=items.size()-1; index>-1; index--) {
				String fullName = ((AppSettings)items.get(index)).getTitle();
				char firstChar = fullName.toUpperCase().charAt(0);
				int charIndex = sectionLetters.indexOf(Character.toString(firstChar));
				if(charIndex > -1) {
					sectionPositions.set(charIndex, index);
				}
			}
		}
	}
}
