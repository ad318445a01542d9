/*
 * Fills leaderboard rows from GameItem entries. The fields are used as follows: getName() holds
 * the rank, which must parse as an integer; getImage() holds the player name; getNumber() holds
 * the count text; getDescription() holds the avatar URL; and getQuantity() holds the user id that
 * is compared with the signed-in user's. The signed-in user's row is painted grey, and its rank is
 * pushed into the dashboard dialog's "my rank" label. winnerMode chooses the badge: a winner icon
 * driven by getCode() or a level icon indexed by getLabel(). Errors are only logged, and the row
 * is returned as far as it was bound.
 */
package com.priterio.leo.core.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.ImageLoader;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.TypefaceApplier;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.data.GameItem;

import java.util.ArrayList;

public class DashboardLeaderboardAdapter extends ArrayAdapter {
	/**
	 * Same list object that was passed to super.
	 */
	public ArrayList items;
	private Context context;
	boolean enabled = false;
	public boolean highlighted = false;
	/**
	 * Read only in getView, so a change applies to rows as they are next bound.
	 */
	boolean winnerMode = false; 
	private ImageLoader imageLoader;

	public DashboardLeaderboardAdapter(Context context, int textViewResourceId, ArrayList objects) {
		super(context, textViewResourceId, objects);
		this.items = objects;
		this.context = context;
		this.imageLoader = new ImageLoader(context);
	}
	
	/**
	 * Updates the label only when the dialog exists, has friends and has a rank label. Rank "7"
	 * renders as the localized label followed by 7 in #33B5E5. Exceptions are ignored.
	 */
	private void setMyRankText(String myRank)
	{
		try
		{
			if(PAManagerCore.getInstance().dialogView != null && PAManagerCore.getInstance().dialogView.hasFriends
					&& PAManagerCore.getInstance().dialogView.myRankText != null)
			{
				String txtMyRank = PAMainActivity.getInstance().getString(R.string.pa_text_myrank_upper);
				String txtDisplayMyRank = txtMyRank + " <font color=#33B5E5>" + myRank + "</font>";
				PAManagerCore.getInstance().dialogView.myRankText.setText(Html.fromHtml(txtDisplayMyRank));
			}
		}
		catch(Exception e)
		{
		}
	}
	
	/**
	 * Delegates to this adapter's own ImageLoader; the shared loader in PAManagerCore is not
	 * touched.
	 */
	public void clearImageCache()
	{
		imageLoader.clearCache();
	}
	
	public void setWinnerMode(boolean value)
	{
		winnerMode =value;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		try {
	        if(row == null)
	        {
	            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            row = inflater.inflate(R.layout.pa_dashboard_item_row, null);
	            TypefaceApplier.applyFonts(row);
	        }
	        
	        // The context must be a PAMainActivity. For the signed-in user's row this background
	        // is later replaced by the grey color.
	        if(position == ((PAMainActivity)context).getDashboard().getSelectedPosition())
	        	row.setBackgroundResource(R.color.background_item_list_selected);
	        else
	        	row.setBackgroundResource(R.color.background_item_list_normal);
	        
	        GameItem data = (GameItem)items.get(position);
	        if(data != null) {
	        	
	        	LinearLayout layoutmain = (LinearLayout)row.findViewById(R.id.pa_dashboard_leaderboard_row_main_layout);
        		View viewDivider = row.findViewById(R.id.pa_dashboard_leaderboard_divider_bar);
	        	
	        	ImageView imageIcon = (ImageView)row.findViewById(R.id.pa_dashboard_leaderboard_avatar);
	        	ImageView imageIcon2 = (ImageView)row.findViewById(R.id.pa_dashboard_leaderboard_achievement_level);
	        	ImageView imageIcon3 = (ImageView)row.findViewById(R.id.pa_dashboard_leaderboard_friend);
	        	
	        	TextView textName = (TextView)row.findViewById(R.id.pa_dashboard_leaderboard_name);
	        	TextView levelText = (TextView)row.findViewById(R.id.pa_dashboard_leaderboard_app_count);
	        	TextView textNum = (TextView)row.findViewById(R.id.pa_dashboard_leaderboard_rank);
	        	
	        	String firstName = data.getImage();

	        	try
	        	{
	        		firstName.toUpperCase().charAt(0);
	        	}
	        	catch(Exception e)
	        	{
	        	}

	        	// getName() must be a decimal integer. Otherwise parseInt throws and the outer
	        	// catch returns the row without filling it.
	        	int curRank = Integer.parseInt(data.getName());
	        			
	        	//Start row section
	        	if(textNum!=null) {
	        		
	        		textNum.setText(data.getName());
	        	}
	        	if(textName!=null) textName.setText(data.getImage());
        		if(levelText!=null) levelText.setText( data.getNumber());
        		
        		if(imageIcon!=null){
        			// An empty URL sets the default photo. A null description throws and ends
        			// binding through the outer catch.
        			if(data.getDescription().length()>0) {
        				imageIcon.setTag(data.getDescription());
        				imageLoader.displayImageWithPlaceholder(data.getDescription(), imageIcon, false);
        			}
        			else {
        				imageIcon.setTag("");
						imageIcon.setImageResource(R.drawable.pa_no_photo_user);
        			}
        		}
        		
        		if(imageIcon3!=null){
        			// The signed-in user, matched ignoring case, gets a grey row and no friend
        			// icon. Other rows show the friend icon only when getCost() is "1", and clear
        			// it otherwise, so recycled rows lose a stale icon.
        			if(PAManagerCore.getInstance().publicData.getUserId().equalsIgnoreCase(data.getQuantity())) {
        				row.setBackgroundColor(0xFFD5D5D5);
        				imageIcon3.setImageDrawable(null);
        			}
        			else if(data.getCost().equalsIgnoreCase("1"))
        			{
        				imageIcon3.setImageResource(R.drawable.pa_list_icon_friend);
        			}
        			else {
        				imageIcon3.setImageDrawable(null);
        			}
        		}
        		textNum.setVisibility(View.VISIBLE);
	        		
        		if(imageIcon2!=null) {
        			try {
        				// In winner mode, getCode() "1" shows the winner icon. Any other value
        				// hides the badge while keeping its space.
        				if(winnerMode)
        				{
        					if(data.getCode().equalsIgnoreCase("1")) {
		        				imageIcon2.setVisibility(View.VISIBLE);
								imageIcon2.setBackgroundResource(R.drawable.pa_event_winner_icon);
	        				}
        					else imageIcon2.setVisibility(View.INVISIBLE);
        				}
        				else
        				{
        					imageIcon2.setVisibility(View.VISIBLE);
        					// The label " 3 " trims to 3 and selects levelIcons[3]. A non-number
        					// or an index out of range is caught below, and the badge keeps the
        					// background it had before.
        					int levelMode = Integer.parseInt(data.getLabel().trim());
	        				imageIcon2.setBackgroundResource(PAMainActivity.getInstance().levelIcons[levelMode]);
        				}
	        		}
	        		catch (Exception e)
	        		{
	        			Logger.print("Rowan exception="+e.toString());
	        		}
				}

	        		// An exact id match gives the main layout the grey background and sends this
	        		// row's rank to the dialog. Other rows get the standard row drawable, which
	        		// also resets recycled rows.
	        		if (data.getQuantity().equals(PAManagerCore.getInstance().publicData.getUserId()))
	        		{
	        			layoutmain.setBackgroundColor(0xFFD5D5D5);
		        		setMyRankText(data.getName());
	        		}
	        		else
	        		{
	        			layoutmain.setBackgroundResource(R.drawable.pa_background_item_row_list);
	        		}
	        	
	        }
	        
	        return row;
	        
		} catch(Exception e) {
			Log.i("Ellis", "PADashboardAdapter:getView:error:"+e.toString());
		}

		return row;
	}
	

}
