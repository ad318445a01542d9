/*
 * Fills each leaderboard row from an ExtendedContactInfo in the inherited visibleItems list. Taps
 * on the row's buttons and photo become UIController messages or a confirmation dialog. getView
 * tags every clickable view with its row position and registers this adapter as the listener;
 * onClick reads the tag back to find the item. Row views are reused, so both the own-row and
 * other-row branches set visibility, background and listeners. The own row is found by comparing
 * the stored user number with the item's last name.
 */
package com.priterio.pyxis.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.model.ExtendedContactInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * <p>Type: LeaderboardAdapter</p>
 * <p>Description: This is a list adapter for the Leaderboard screen.</p>
 */
public class LeaderboardAdapter extends PagedListAdapter<ExtendedContactInfo> implements View.OnClickListener {
	
	/**
	 * The list goes to PagedListAdapter, whose inherited inflater, rowLayout and visibleItems
	 * fields getView reads.
	 */
	public LeaderboardAdapter(Context context, int resource, ArrayList<ExtendedContactInfo> items) {
		super(context, resource, items);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// View holder pattern
		LeaderboardViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new LeaderboardViewHolder();
			convertView = inflater.inflate(rowLayout, null);
			viewHolder.usernameText = (TextView) convertView.findViewById(R.id.textview_leaderboard_username);
			viewHolder.scoreText = (TextView) convertView.findViewById(R.id.textview_leaderboard_score);
			viewHolder.rankText = (TextView) convertView.findViewById(R.id.textview_leaderboard_rank);
			viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.imageview_leaderboard_thumbnail);
			viewHolder.thumbnailBorder = convertView.findViewById(R.id.imageview_leaderboard_thumbnail_border);
			viewHolder.friendRequestButton = (ImageButton) convertView.findViewById(R.id.imagebutton_leaderboard_friend_request);
			viewHolder.challengeButton = (ImageButton) convertView.findViewById(R.id.imagebutton_leaderboard_vs_challenge);
			viewHolder.rowLayout = (LinearLayout) convertView.findViewById(R.id.layout_leaderboard_list);
			viewHolder.friendRequestView = convertView.findViewById(R.id.imagebutton_leaderboard_friend_request_view);
			viewHolder.challengeView = convertView.findViewById(R.id.imagebutton_leaderboard_vs_challenge_view);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (LeaderboardViewHolder) convertView.getTag();
		}

		// These early returns leave a reused row showing its previous contents and leave a new row
		// blank.
		if (visibleItems == null) {
			return convertView;
		}
		
		ExtendedContactInfo item = visibleItems.get(position);
		if (item == null) {
			return convertView;
		}

		// Username.
		viewHolder.usernameText.setText(item.getEmail());
		// Number of win.
		long winNumber = item.getStartTime();
		// Only counts above one use the plural string: 2 gets the "wins" text, while 0 and 1 both
		// get the singular one.
		if (winNumber > 1) {
			viewHolder.scoreText.setText(getContext().getString(R.string.pa_text_num_game_wins, winNumber)); // win ->wins
		}
		else {
			viewHolder.scoreText.setText(getContext().getString(R.string.pa_text_num_game_win, winNumber)); // win
		}
		// Rank.
		viewHolder.rankText.setText(item.getWeight()+"");
		
		// Thumbnail.
		ImageLoader.getInstance().displayImage(item.getPhone(),viewHolder.thumbnail);
		
		// Set listeners.
		viewHolder.challengeButton.setTag(Integer.valueOf(position));
		viewHolder.friendRequestButton.setTag(Integer.valueOf(position));
		// Each bind resets the tags, because a reused view still holds the position of the row it
		// showed before.
		viewHolder.thumbnail.setTag(Integer.valueOf(position));
		viewHolder.friendRequestView.setTag(Integer.valueOf(position));
		viewHolder.challengeView.setTag(Integer.valueOf(position));		
		
		
		// getUserNo() is the receiver here, so a null user number would throw.
		if(StorageUtil.getUserNo().equals(item.getLastName()))
		{
			// The current user's own row.
			viewHolder.challengeButton.setVisibility(View.INVISIBLE);
        	viewHolder.friendRequestButton.setVisibility(View.INVISIBLE);
        	viewHolder.rowLayout.setBackgroundColor(convertView.getResources().getColor(R.color.leaderboard_my_row_bgr));
        	viewHolder.thumbnailBorder.setVisibility(View.VISIBLE);
        	// The overlay views stay visible on the own row, so listeners left from a reused row
        	// are removed; the hidden buttons keep theirs.
        	viewHolder.challengeView.setOnClickListener(null);
        	viewHolder.friendRequestView.setOnClickListener(null);
		}
		else
		{
			viewHolder.rowLayout.setBackgroundColor(convertView.getResources().getColor(R.color.White));
			viewHolder.thumbnailBorder.setVisibility(View.GONE);
			viewHolder.friendRequestButton.setVisibility(View.VISIBLE);
			viewHolder.challengeButton.setVisibility(View.VISIBLE);
			
			// A rank of zero shows the add-friend button, which is usable only while the score is
			// also zero. Any other rank swaps in the friend image and hides the button entirely.
			if(item.getRank()==0)
			{
				viewHolder.friendRequestButton.setBackgroundResource(R.drawable.common_button_addfriend);
				
				if(item.getScore()==0)
				{
				    viewHolder.friendRequestButton.setEnabled(true);
					viewHolder.friendRequestButton.setOnClickListener(this);
					viewHolder.friendRequestView.setOnClickListener(this);
				}
				else
				{
				    // The disabled button keeps any earlier listener, but the overlay's listener is
				    // removed so it cannot open the request dialog.
				    viewHolder.friendRequestButton.setEnabled(false);
				    viewHolder.friendRequestView.setOnClickListener(null);
				}	
			}
			else
			{
		        viewHolder.friendRequestButton.setBackgroundResource(R.drawable.common_bt_myfriend);
		        viewHolder.friendRequestButton.setEnabled(false);
		        viewHolder.friendRequestButton.setVisibility(View.GONE);
			}
			
		    viewHolder.challengeButton.setEnabled(true);
			viewHolder.challengeButton.setOnClickListener(this);
			viewHolder.challengeView.setOnClickListener(this);
			// The thumbnail listener is set only in this branch, and a reused own row can keep it,
			// which is why onClick checks the own row again before sending.
			viewHolder.thumbnail.setOnClickListener(this);
		}
		
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		// The tag must be the Integer position set in getView, and visibleItems must still hold
		// that position when the tap arrives.
		ExtendedContactInfo item= visibleItems.get((Integer) v.getTag());
		if (v.getId()==R.id.imagebutton_leaderboard_vs_challenge||v.getId()==R.id.imagebutton_leaderboard_vs_challenge_view) {
			// It was the challenge (rival match) button. 
			ArrayList<String> messageList = new ArrayList<String>();
			// The challenge message carries only the item's zip code, under code 801.
			messageList.add(item.getZipCode());
			UIController.getInstance().onStringList(801, messageList);
		}
		else if (v.getId()==R.id.imagebutton_leaderboard_friend_request||v.getId()==R.id.imagebutton_leaderboard_friend_request_view) {
			// It was the friend request button.
			DialogUtils.showTwoButtonDialog(getContext(),getContext().getString(R.string.pa_title_confirm) , getContext().getString(R.string.pa_msg_confirmrequestfriend,item.getEmail()) , getContext().getString(R.string.pa_text_yes) , getContext().getString(R.string.pa_text_no), new ReplyDialogListener(this, item), null);
		}
		else if (v.getId()==R.id.imageview_leaderboard_thumbnail) {
			// It was the profile image.
			if(!StorageUtil.getUserNo().equals(item.getLastName()))
			{
				// The message for code 307 holds, in order, the region, a constant "1", a
				// friend-state flag and the inherited selectedPosition as text.
				ArrayList<String> messageList = new ArrayList<String>();
				messageList.add(item.getRegion());
				messageList.add("1");
				
				// The flag follows getView's button states. It is "0" when add-friend is usable,
				// "2" when rank is zero but score is not, and "1" when the rank is nonzero and the
				// button is hidden.
				if(item.getRank()==0)
				{
					if(item.getScore()==0)
					{
						messageList.add("0");
					}
					else
					{
						messageList.add("2");
					}	
				}
				else
				{
					messageList.add("1");
				}
				messageList.add(selectedPosition+"");
				UIController.getInstance().onStringList(307, messageList);	
			}
		}

	}

	/**
	 * One holder per inflated row, stored in the view's tag so the ten lookups by id run only
	 * once.
	 */
	private class LeaderboardViewHolder {
    	TextView usernameText;
    	TextView scoreText;
    	TextView rankText;
    	ImageView thumbnail;
    	View thumbnailBorder;
    	ImageButton friendRequestButton;
    	ImageButton challengeButton;
    	LinearLayout rowLayout;
    	View friendRequestView;
    	View challengeView;
    }

}
