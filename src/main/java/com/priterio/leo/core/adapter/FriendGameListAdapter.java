/*
 * Binds ContactInfo entries to rows of pa_friend_game_list_row: the name shows getEmail(), the
 * pa_url text shows getCode(), the image comes from getPhone(), and an install button is shown or
 * hidden. Every install button uses this adapter as its click listener. The click reads the pa_url
 * text back out of the row's view tree, stores it in FriendProfileView.selectedPhotoUrl and calls
 * FriendProfileView.openPhotoUrl().
 */
package com.priterio.leo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.R;
import com.priterio.leo.core.ImageLoader;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.TypefaceApplier;
import com.priterio.leo.core.data.ContactInfo;
import com.priterio.leo.core.ui.FriendProfileView;

import java.util.ArrayList;

/**
 * Display recommend games
 *
 */
public class FriendGameListAdapter extends ArrayAdapter implements View.OnClickListener {
	
	/**
	 * Same list handed to the ArrayAdapter constructor; getView reads entries from it by position
	 * and casts each one to ContactInfo.
	 */
	private ArrayList items;	
    boolean enabled = true;

    private Context context;
    /**
     * One loader per adapter, created in the constructor and used for every row's image.
     */
    private ImageLoader imageLoader;

    /**
     * Constructor
     * 
     */
    public FriendGameListAdapter (Context context, int textViewResourceId, ArrayList items) {
        super(context, textViewResourceId, items);
        this.items = items;
        this.context = context;
        this.imageLoader = new ImageLoader (context);        
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// Any exception while binding is sent to BugSense, and the method then returns
    	// the row as far as it was built.
    	View v = convertView;
    	try {
	        // A row is inflated and given fonts only when the list has no recycled view to reuse;
	        // a recycled row keeps its fonts, so only its contents are set below.
	        if (v == null) {
	            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            v = vi.inflate(R.layout.pa_friend_game_list_row, null);	
	            TypefaceApplier.applyFonts(v);
	        }
	        
	        ContactInfo data = (ContactInfo) items.get(position);
	        if (data != null) {
	        	TextView txtURL = (TextView) v.findViewById(R.id.pa_url);
	        	TextView payinstall = (TextView) v.findViewById(R.id.pa_game_install_button);
	        	payinstall.setOnClickListener(this);
	        	
	            ImageView img = (ImageView) v.findViewById(R.id.pa_friend_recommend_avatar);
	            TextView txtName = (TextView) v.findViewById(R.id.pa_friend_recommend_name);
	                    
	            String sortKey = data.getEmail();	      

				try {
					// A null or empty email throws here; the exception goes to BugSense and the
					// row is still bound.
					sortKey.toUpperCase().charAt(0);
				}
				catch (Exception e) {
					BugSenseHandler.sendException(e);
				}
				
				if (position != 0) {
					// Row 0 has no earlier row, so this lookup is skipped there. It sits outside
					// the inner try, so a null earlier entry throws to the outer catch and leaves
					// this row partly bound.
					String preData = ((ContactInfo) items.get (position - 1)).getEmail();
					
					
					try {
						preData.toUpperCase().charAt(0);
					}
					catch (Exception e) {
						BugSenseHandler.sendException(e);
					}					
				}
				
	            if (txtName != null) {
	            	txtName.setText(data.getEmail());
	            }
	            
	            if (txtURL != null) {
	            	txtURL.setText(data.getCode());
	            }
	            
	            // The install button is hidden when the session manager reports the value from
	            // getFax() as installed, and shown otherwise.
	            if (PAManagerCore.getInstance().sessionManager.isGameInstalled(data.getFax()))
	            {
	            	payinstall.setVisibility(View.INVISIBLE);	
	            }
	            else
	            {
	            	payinstall.setVisibility(View.VISIBLE);
	            }
	            
	            if (img != null) {
	            	// A null photo string throws to the outer catch; an empty one shows the fixed
	            	// no-icon drawable and starts no load.
	            	if (data.getPhone().length() > 0) {
	            		img.setTag(data.getPhone());
	            		
	            		imageLoader.displayImageWithPlaceholder(data.getPhone(), img, true);
	            	}
	            	else {
	            		img.setImageResource(R.drawable.pa_no_icon_game_list);	
	            	}
	            }
	        }	
	        
	        return v;
        }
    	catch (Exception e) {
			BugSenseHandler.sendException(e);
    	}
        
        return v;
    }
    
    @Override
    public void onClick(View v)  {										
    	// this click is from getInstall onClick, 
    	FriendProfileView.selectedPhotoUrl = (String)((TextView) ((LinearLayout)v.getParent().getParent()).findViewById(R.id.pa_url)).getText();
    	Logger.print("Robin 2401 PAFriendProfile.selectedGameURL = " + FriendProfileView.selectedPhotoUrl);
		FriendProfileView.openPhotoUrl();   
	}
}
