/*
 * Binds PlayerInfo items into list rows for a sponsor or game chooser. getView reuses the recycled
 * row or inflates the layout passed to the constructor. It sets the selected or normal background
 * by comparing the position with the activity's sponsor chooser, then fills the title, points and
 * icon. Icons load through an ImageLoader owned by this adapter. Any exception is reported to
 * BugSense and the row is returned as far as it was bound.
 */
package com.priterio.leo.core.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.R;
import com.priterio.leo.core.ImageLoader;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.TypefaceApplier;
import com.priterio.leo.core.data.PlayerInfo;

import java.util.ArrayList;

public class AdverGamesAdapter extends ArrayAdapter{
	
	private Context context;
    private int layoutResource;
    private ArrayList items;
    /**
     * One loader per adapter instance, created in the constructor from the same context.
     */
    private ImageLoader imageLoader;
    
	public AdverGamesAdapter(Context context, int resource, ArrayList objects) {
		super(context, resource, objects);
        this.context = context;
        this.layoutResource = resource;
        this.items = objects;
        this.imageLoader = new ImageLoader(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		try {
	        if(row == null)
	        {
	            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            // Passing the parent with attachToRoot false keeps the layout's own layout params
	            // while leaving it to the ListView to attach the row.
	            row = inflater.inflate(layoutResource, parent, false);
	            TypefaceApplier.applyFonts(row);
	        }
	        
	        // The context must be a PAMainActivity; any other context throws ClassCastException,
	        // which the catch reports. The background is set on every call because a recycled row
	        // keeps the background of the item it showed before.
	        if(position == ((PAMainActivity)context).getSponsorChooser().getSelectedIndex())
	        	row.setBackgroundResource(R.color.background_item_list_selected);
	        else
	        	row.setBackgroundResource(R.color.background_item_list_normal);
	 
	        PlayerInfo data = (PlayerInfo)items.get(position);

	        if(data != null) {
	        	TextView textTitle = (TextView)row.findViewById(R.id.pa_adver_games_list_row_adver_title);
	        	ImageView iconView = (ImageView)row.findViewById(R.id.pa_adver_games_list_row_icon);
	        	TextView textPoint = (TextView)row.findViewById(R.id.pa_adver_games_list_row_adver_point);
	        	
	        	if(textTitle!=null){
	        		textTitle.setText(data.getAvatar());
	        		textTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
	        		// A marquee only scrolls while the view is selected; the repeat limit of -1
	        		// makes it scroll without stopping.
	        		textTitle.setSelected(true);
	        		textTitle.setSingleLine(true);
	        		textTitle.setMarqueeRepeatLimit(-1);
	        	}
	        	
	        	if(textPoint!=null)
	        	{
	        		// A null or blank level, such as "  ", is shown as "0".
	        		if(data.getLevel()==null || data.getLevel().trim().length()<1 ){
	        			textPoint.setText("0");
	        		}
	        		else 
	        		textPoint.setText(data.getLevel());
	        	}

	        	if(iconView!=null){
	        		// getGold() is used as the image URL. A null value throws here and ends
	        		// binding through the outer catch.
	        		if(data.getGold().length()>0) {
						iconView.setTag(data.getGold());
						imageLoader.displayImageWithPlaceholder(data.getGold(), iconView, true);
	        		}
					else {
						// An empty URL shows the default icon, which also replaces any image left
						// on a recycled row.
						iconView.setImageResource(R.drawable.pa_no_icon_game_list);
					}
	        	}
	        	
	        	
	        }
	        
	        return row;
	        
		} catch(Exception e) {
			// Any failure is reported and the row is returned as far as it was bound.
			BugSenseHandler.sendException(e);
		}

		// Reached only after an exception; row may be null if inflation itself failed.
		return row;
	}

}
