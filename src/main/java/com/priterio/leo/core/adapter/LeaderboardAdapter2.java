/*
 * Binds GameItem entries to leaderboard rows built from pa_leaderboard_item. The row background
 * marks the position selected on the leaderboard screen of the hosting PAMainActivity. The row
 * then shows name, display name, friend icon, achievement badge, win count and photo. The context
 * passed to the constructor must be a PAMainActivity, because getView casts it on every call.
 * Photos go through a single ImageLoader owned by the adapter, which cancelLoads() and destroy()
 * act on.
 */
package com.priterio.leo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.R;
import com.priterio.leo.core.ImageLoader;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.TypefaceApplier;
import com.priterio.leo.core.data.GameItem;

import java.util.ArrayList;

public class LeaderboardAdapter2 extends ArrayAdapter {
	
	private ArrayList items;
    private Context context;
    
    private ImageLoader imageLoader;

    public LeaderboardAdapter2(Context context, int textViewResourceId, ArrayList items) {
        super(context, textViewResourceId, items);
        this.items = items;
        
        this.context = context;
        
        imageLoader = new ImageLoader (context);
    }
    
    /**
     * Only clears the loader's cache; unlike destroy(), it keeps the loader reference.
     */
    public void cancelLoads () {    	
    	imageLoader.clearCache();    	
    }
    
    /**
     * After destroy() the loader is null. Any later bind of a row with a photo URL then throws, is
     * reported to BugSense, and returns the row without its photo, so call this only when the list
     * is no longer shown.
     */
    public void destroy () {
    	imageLoader.destroy();
    	imageLoader.clearCache();    	
    	imageLoader = null; 
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	View v = convertView;
    	try {
	        // Inflation and font setup run only when there is no recycled row to reuse.
	        if (v == null) {
	            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            v = vi.inflate(R.layout.pa_leaderboard_item, null);
	            
	    		TypefaceApplier.applyFonts(v);
	        }
	        
	        GameItem data = (GameItem) items.get(position);                
	        
	        // highlight the selected row
	        if (position == ((PAMainActivity) context).getLeaderboardScreen().getCountrySelectedPosition()) {
	        	// Both branches set a background, because a recycled row would otherwise keep the
	        	// colour of the position it showed before.
	        	v.setBackgroundColor(0xFFCBDFE5);
	        }
	        else {
	        	v.setBackgroundColor(0xFFE2E3E4);
	        }
	        
	        
	        // With a null entry only the background is set, so a recycled row keeps the texts and
	        // images of its previous position.
	        if (data != null) {
	        	TextView txtIndex = (TextView) v.findViewById(R.id.pa_leaderboard_txt_index);
	        	ImageView imgPhoto = (ImageView) v.findViewById(R.id.pa_leaderboard_img_userphoto);
	        	ImageView imgInfo = (ImageView) v.findViewById(R.id.pa_leaderboard_img_info);
	        	ImageView imgAchievement = (ImageView) v.findViewById(R.id.pa_leaderboard_achievement_level);
	        	
	        	TextView txtUsername = (TextView) v.findViewById(R.id.pa_leaderboard_txt_username);
	        	TextView txtWinCount = (TextView) v.findViewById(R.id.pa_leaderboard_txt_wincount);
	        	
	        	if (txtIndex != null) {
	        		txtIndex.setText(data.getName());        		        
	        	}

	            if (txtUsername != null) {            	
	            	// The current user's own row, matched case-insensitively on getQuantity(),
	            	// shows getImage() even when it is blank. Other rows show the
	            	// pa_text_leaderboard_noname string when getImage() trims to empty, e.g. "  ".
	            	if (PAManagerCore.getInstance().publicData.getUserId().equalsIgnoreCase(data.getQuantity())) {
	            		txtUsername.setText(data.getImage());        	
	            	}
	            	else {
	            		if (data.getImage().trim().length() < 1) {
	            			txtUsername.setText(context.getString(R.string.pa_text_leaderboard_noname));                		
	            		}
	            		else {
	            			txtUsername.setText(data.getImage());                    		
	            		}            		          		
	            	}
	            	
	            }
	            
	            if (imgInfo != null) {
	            	// FRIEND?
	            	if (data.getCost().equalsIgnoreCase("1")) {
	            		// A getCost() of "1" shows the friend icon; any other value clears the
	            		// icon. On the user's own non-friend row the background becomes
	            		// 0xFFD5D5D5, which replaces the selection colour set above.
	            		imgInfo.setImageResource(R.drawable.pa_list_icon_friend);
	            	}
	            	else {
	            		if (PAManagerCore.getInstance().publicData.getUserId().equalsIgnoreCase(data.getQuantity())) {
	            			v.setBackgroundColor(0xFFD5D5D5);
	            			imgInfo.setImageDrawable(null);
	            		}
	            		else {
	            			imgInfo.setImageDrawable(null);
	            		}
	            	}
	            }
	            
				if (imgAchievement != null) {
					try {
						// Made visible first, so that a recycled row whose badge was hidden
						// earlier shows it again.
						imgAchievement.setVisibility(View.VISIBLE);
						
						// The trimmed label indexes levelIcons, e.g. "3" picks levelIcons[3]. A
						// non-number such as "" or an index outside the array throws, is logged,
						// and the badge is hidden with GONE.
						int achievementLevel = Integer.parseInt(data.getLabel().trim());
						
						imgAchievement.setBackgroundResource(PAMainActivity.getInstance().levelIcons [achievementLevel]);							
					}
					catch (Exception e) {
						Logger.print("Morgan - error imgAchievement - e=" + e);
						imgAchievement.setVisibility(View.GONE);
					}
				}
				
	            if (txtWinCount != null) {
	            	txtWinCount.setText(data.getNumber());	
	            }
	            
	            if (imgPhoto != null) {
	            	// A non-empty photo URL is loaded through the shared loader with the flag
	            	// false, where FriendGameListAdapter passes true. An empty URL shows
	            	// pa_no_photo_user, and a null one throws to the outer catch.
	            	if (data.getDescription().length() > 0) {
	            		imgPhoto.setTag(data.getDescription());
	            		
	            		imageLoader.displayImageWithPlaceholder(data.getDescription(), imgPhoto, false);
	            	}
	            	else {
	            		imgPhoto.setImageResource(R.drawable.pa_no_photo_user);
	            	}
	            }	           
	        }
	        
	        return v;
    	}
    	catch (Exception e) {
    		// On any binding error the row is reported and the row as bound so far is returned.
    		BugSenseHandler.sendException(e);
    	}
        
        return v;
    }
}
