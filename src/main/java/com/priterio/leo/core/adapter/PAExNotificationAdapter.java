/*
 * Binds notification records to an expandable list, with one summary row per notification and one
 * detail row under it. The group view reads the record's type string ("COMPETE", "FRIEND",
 * "PMONEY", "NOTICE", "EVENT") and its numeric sub-type to pick a title, body text, flag colour
 * and photo. It also highlights the row whose position matches the notification screen's selected
 * index. The child view maps the same pair to an internal kind constant, then shows or hides the
 * score panel, share icons and two buttons to suit that kind. Buttons and share icons carry string
 * tags naming their group and kind, and three shared click listeners receive them. TriangleView
 * draws the coloured corner flag used in each group row.
 */
package com.priterio.leo.core.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.R;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.ImageLoader;
import com.priterio.leo.core.data.PANotifyItemData;
import com.priterio.leo.core.TypefaceApplier;

import java.util.ArrayList;

/**
 * Each group is one PANotifyItemData in items. The adapter holds no per-row state beyond that
 * list, so every call to getGroupView or getChildView rebuilds the whole row from the record.
 */
public class PAExNotificationAdapter extends BaseExpandableListAdapter {
	 
	// child item type
	private final int TYPE_NONE = 0;
	private final int TYPE_UNUSED_ONE = 1;
	/**
	 * These are the child-row kinds that getChildView computes from the server type strings. The
	 * 1xx values mark compete results and money expiry, and any kind the switch there does not
	 * match hides the row.
	 */
	private final int TYPE_CHALLENGE_EXPIRE = 2;
	private final int TYPE_COMPETE_WIN = 101;
	private final int TYPE_COMPETE_LOSE = 102;
	private final int TYPE_COMPETE_DRAW = 103;
	private final int TYPE_COMPETE_EXPIRE = 2;
	private final int TYPE_CHALLENGE_REQUEST = 3;
	private final int TYPE_FRIEND_REQUEST = 4;
	private final int TYPE_FRIEND_CONFIRM = 5;
	private final int TYPE_FRIEND_INVITE = 6;
	private final int TYPE_MONEY_EARN = 7;
	private final int TYPE_MONEY_SPEND = 8;
	private final int TYPE_MONEY_EXPIRE = 104;
	
    // refs
	Context context;
    /**
     * This is a raw list of PANotifyItemData. The constructor stores the caller's reference, so
     * changes made by either side show up in the other.
     */
    ArrayList items;
    PAExNotificationAdapter adapter;
    /**
     * There is one loader per adapter, and every photo in both group and child rows goes through
     * it. clearCache is the way to drop its cached images.
     */
    private ImageLoader imageLoader; 
 
    // first level "Notification Item"
    public PAExNotificationAdapter(Context context, ArrayList items) {
    	this.items = items;
    	this.context = context;
    	// The loader is built from the same context that is later cast to PAMainActivity. Passing
    	// any other Context type therefore fails only when rows are bound.
    	imageLoader = new ImageLoader(context);
    	adapter = this;
    }
    /**
     * This only appends to the list and does not notify observers, so the caller must call
     * notifyDataSetChanged before the list shows the new row.
     */
    public void addGroup(PANotifyItemData item) { 
    	items.add(item); 
    }
    /**
     * This removes by object equality and does not notify observers either. Removing an item that
     * is absent leaves the list unchanged.
     */
    public void removeGroup(PANotifyItemData item) {
    	items.remove(item);
    }
    // dispose
    public void clear(){
    	items.clear();
    }
    public void clearCache(){
    	imageLoader.clearCache();
    }
    
    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }
    @Override
    public int getGroupCount() {
        return items.size();
    }
    @Override
    public long getGroupId(int groupPosition) {
        // Every group reports id 0, which is acceptable only because hasStableIds returns false,
        // so the list does not rely on ids to track rows.
        return 0;
    }
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)   {
        // A recycled row still holds the previous record's text and visibility. For that reason
        // every field below is set again on each call, and fonts are applied only when the layout
        // is first inflated.
        View v = convertView;
        
        try{
        if (v == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = infalInflater.inflate(R.layout.pa_notification_item, null);
            TypefaceApplier.applyFonts(v);
        }
       
        // The tag stores the group position so that code handling a click on the row view can read
        // which notification it belongs to.
        v.setTag(groupPosition);
       
        View vDiv = v.findViewById(R.id.pa_notification_item_divider);
        View vBg = v.findViewById(R.id.pa_notification_item_root1);
        // This assumes the adapter's context is a PAMainActivity. A ClassCastException here is
        // caught below and reported, and the row is left unbound.
        if (groupPosition==((PAMainActivity)context).getNotificationScreen().getSelectedIndex()){
            vDiv.setVisibility(View.INVISIBLE);
            vBg.setBackgroundColor(0xFFCBDFE5);
        }else{
            vDiv.setVisibility(View.VISIBLE);
            vBg.setBackgroundColor(0xFFE2E3E4);
        }
        
        // A null entry in the list skips all binding and returns the inflated row as it is.
        PANotifyItemData data = (PANotifyItemData) items.get(groupPosition);
        if ( data != null ) {
    		TextView tvNotifyContent = (TextView) v.findViewById(R.id.pa_notification_item_txt_notifyContent);
    		ImageView imgUserPhoto = (ImageView) v.findViewById(R.id.pa_notification_item_img_userphoto);
            
    		TextView tvNotifyTitle = (TextView) v.findViewById(R.id.pa_notification_item_txt_notifyTitle);
            TextView tvDate = (TextView) v.findViewById(R.id.pa_notification_item_txt_date);
            TextView tvNewnoti = (TextView) v.findViewById(R.id.pa_notification_item_txt_newnoti);
            TriangleView viewFlag = (TriangleView) v.findViewById(R.id.pa_notification_item_flag);
            // This value has a zero alpha byte, so the flag stays transparent unless one of the
            // cases below sets an opaque colour.
            viewFlag.setColor(0xFFFFFF);
            
            // A null type string throws at the first equalsIgnoreCase. The catch block reports it,
            // and the row keeps whatever a recycled view last showed.
            String strNotifyType = data.getNotifyType();
            if ( tvNotifyTitle != null && tvNotifyContent != null ) {
        		if ( strNotifyType.equalsIgnoreCase("COMPETE")){
        			// The compete sub-type is parsed as an int, so a non-numeric value throws
        			// NumberFormatException and ends binding for this row. Codes other than 0, 1,
        			// 2, 3 and 9 set no title or body.
        			switch (Integer.parseInt(data.getCompeteType())) {
	        		case 0:	// Challenge Request
	        			viewFlag.setColor(0xFF33B5E5);
	        			// Only the challenge-request title is lowercased. The other compete titles
	        			// are used exactly as the string resources give them.
	        			tvNotifyTitle.setText(context.getString(R.string.pa_text_notify_title_challenge_request).toLowerCase());
	        			tvNotifyContent.setText(String.format(context.getString(R.string.pa_text_notify_subtitle_challenge_request), data.getOpponentName()));
	        			break;
	        		case 1:	// Compete Win
	        			tvNotifyTitle.setText(context.getString(R.string.pa_text_notify_title_challenge_win));
	                	tvNotifyContent.setText(String.format(context.getString(R.string.pa_text_notify_subtitle_challenge_win), data.getOpponentName()));
	        			break;
	        		case 2:	// Compete Lose
	        			tvNotifyTitle.setText(context.getString(R.string.pa_text_notify_title_challenge_lose));
	                	tvNotifyContent.setText(String.format(context.getString(R.string.pa_text_notify_subtitle_challenge_lose), data.getOpponentName()));
	        			break;
	        		case 3:	// Compete Draw
	        			tvNotifyTitle.setText(context.getString(R.string.pa_text_notify_title_challenge_draw));
	                	tvNotifyContent.setText(String.format(context.getString(R.string.pa_text_notify_subtitle_challenge_draw), data.getOpponentName()));
	        			break;
	        		case 9:	// Challenge Expired
	        			tvNotifyTitle.setText(context.getString(R.string.pa_text_notify_title_challenge_expire));
	                	tvNotifyContent.setText(String.format(context.getString(R.string.pa_text_notify_subtitle_challenge_expire), data.getOpponentName()));
	        			break;
	        		}
        		}else if ( strNotifyType.equalsIgnoreCase("FRIEND")){
        			switch (Integer.parseInt(data.getFriendType())) {
	        		case 0:	// Friend Request
	        			// For friend requests and friend accepts the title is the sender's
	        			// nickname, and the body is a fixed resource string with no arguments.
	        			tvNotifyTitle.setText(data.getUserNickname());
	        			tvNotifyContent.setText(context.getString(R.string.pa_text_notify_subtitle_friend_request));
	        			break;
	        		case 1:	// Friend Accept
	        			tvNotifyTitle.setText(data.getUserNickname());
	        			tvNotifyContent.setText(context.getString(R.string.pa_text_notify_subtitle_friend_confirm));
	        			break;
	        		case 2:	// App Recommend
	        			viewFlag.setColor(0xFFFF8800);
	        			tvNotifyTitle.setText(data.getAppTitle());
	        			tvNotifyContent.setText(String.format(context.getString(R.string.pa_text_notify_subtitle_friend_invite), data.getUserNickname()));
	        			break;
	        		case 9:	// Friend Expired
	        			tvNotifyTitle.setText(context.getString(R.string.pa_text_notify_title_friend_expire));
	        			tvNotifyContent.setText(context.getString(R.string.pa_text_notify_subtitle_friend_expire));
	        			break;
	        		}
        		}else if ( strNotifyType.equalsIgnoreCase("PMONEY")){
        			// The money sub-type uses its own field (PTYPE). The amount from getPMONEY
        			// fills the format placeholder in both the title and the body.
        			switch (Integer.parseInt(data.getPTYPE())) {
	        		case 0:	// Money Income
	        			tvNotifyTitle.setText(String.format(context.getString(R.string.pa_text_notify_title_money_earn), data.getPMONEY()));
	        			tvNotifyContent.setText(String.format(context.getString(R.string.pa_text_notify_subtitle_money_earn), data.getPMONEY()));
	        			break;
	        		case 1:	// Money spend
	        			tvNotifyTitle.setText(String.format(context.getString(R.string.pa_text_notify_title_money_spend), data.getPMONEY()));
	        			// The spend body format takes two arguments in order: the amount, then the
	        			// record's TITLE.
	        			tvNotifyContent.setText(String.format(context.getString(R.string.pa_text_notify_subtitle_money_spend), data.getPMONEY(), data.getTITLE()));
	        			break;
	        		case 2:	// Money expired
	        			tvNotifyTitle.setText(data.getTITLE());
	        			// This passes the resource id directly rather than a formatted string,
	        			// because the expiry body has no placeholders.
	        			tvNotifyContent.setText(R.string.pa_text_notify_subtitle_money_expire);
	        			break;
	        		}
        		}else if ( strNotifyType.equalsIgnoreCase("NOTICE")){
        			// NOTICE and EVENT rows read the same two fields. EVENT differs only in giving
        			// the flag an opaque colour.
        			tvNotifyTitle.setText(data.getNOTICETILE());
        			tvNotifyContent.setText(data.getNOTICESUBTITLE());
        		}else if ( strNotifyType.equalsIgnoreCase("EVENT")){
        			viewFlag.setColor(0xFFFF4444);
        			tvNotifyTitle.setText(data.getNOTICETILE());
        			tvNotifyContent.setText(data.getNOTICESUBTITLE());
        		}
            	// The body text's selected state follows the same index check as the background,
            	// so exactly the highlighted row has a selected body.
            	if (groupPosition==((PAMainActivity)context).getNotificationScreen().getSelectedIndex()){
            		tvNotifyContent.setSelected(true);
            	}else{
            		tvNotifyContent.setSelected(false);
            	}
            }
            if ( tvDate != null ) {
            	tvDate.setText(data.getStrDate());
            }
    		if ( imgUserPhoto != null ) {
                // The photo is shown only for FRIEND rows and for challenge requests, and every
                // other kind sets it to GONE. An empty URL falls back to a bundled placeholder
                // drawable instead of calling the loader.
                if ( strNotifyType.equalsIgnoreCase("FRIEND")){
                	imgUserPhoto.setVisibility(View.VISIBLE);
                	// Here the friend sub-type is compared as the string "2", while above it is
                	// parsed as an int. A value such as "02" therefore matches the app-recommend
                	// case above but not this one.
                	if ( data.getFriendType().equals("2")){ // App Recommend
                		if ( data.getAppImg().length() > 0 ) {
                			imgUserPhoto.setTag(data.getAppImg());
                			imageLoader.displayImageWithPlaceholder(data.getAppImg(), imgUserPhoto, false);
                		}else{
                			imgUserPhoto.setImageResource(R.drawable.pa_no_icon_game_list);
                		}
                	}else{
                		if ( data.getUserPhoto().length() > 0 ) {
                			imgUserPhoto.setTag(data.getUserPhoto());
                			imageLoader.displayImageWithPlaceholder(data.getUserPhoto(), imgUserPhoto, false);
                		}else{
                			imgUserPhoto.setImageResource(R.drawable.pa_no_photo_user);
                		}
                	}
                }else if ( strNotifyType.equalsIgnoreCase("COMPETE")){
            		// Among compete rows only sub-type 0, a challenge request, shows the
            		// opponent's photo. Win, lose, draw and expired hide it.
            		if ( Integer.parseInt(data.getCompeteType()) == 0 ) {
            			imgUserPhoto.setVisibility(View.VISIBLE);
            			if ( data.getOpponentPhoto().length() > 0 ) {
                			imgUserPhoto.setTag(data.getOpponentPhoto());
                			imageLoader.displayImageWithPlaceholder(data.getOpponentPhoto(), imgUserPhoto, false);
                		}else{
                			imgUserPhoto.setImageResource(R.drawable.pa_no_photo_user);
                		}
            		}else{
            			imgUserPhoto.setVisibility(View.GONE);
            		}
                }else{
                	imgUserPhoto.setVisibility(View.GONE);
                }
    		}
    		// The "new" badge appears only when the flag is exactly "1" (case ignored). Any other
    		// value, or a null flag, hides it.
    		if ( tvNewnoti != null && data.getNewnoti() != null ) {
    			if ( data.getNewnoti().equalsIgnoreCase("1")){
    				tvNewnoti.setVisibility(View.VISIBLE);
    			}else{
    				tvNewnoti.setVisibility(View.GONE);
    			}
    		}else{
    			tvNewnoti.setVisibility(View.GONE);
    		}
        }
        } catch (Exception e) {
        	// Any exception in binding is sent to BugSense and then swallowed. The row view is
        	// still returned, possibly only partly filled.
        	BugSenseHandler.sendException(e);
        }
        
        return v;
    }
    @Override
    public boolean hasStableIds() {
        return false;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Detail rows are not selectable as list items, so all interaction in them goes through
        // the buttons and share icons.
        return false;
    }
 
    
    /* detail Item */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
    	// No child object is exposed. getChildView reads the group's record directly by
    	// groupPosition instead.
    	return null;
    }
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }
    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one detail row, whatever its type.
        return 1;
    }
    /**
     * The three listeners are created once per adapter and shared by all child rows. They tell
     * rows apart only through the string tag on the clicked view.
     */
    private View.OnClickListener shareClickListener = new NotificationClickListener2(this);
    private View.OnClickListener buttonClickListener = new NotifyItemClickListener(this);
    private View.OnClickListener actionClickListener = new NotificationClickListener(this);
    
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    	View v = convertView;
        
        try{
        if (v == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = infalInflater.inflate(R.layout.pa_notification_item_child, null);
            TypefaceApplier.applyFonts(v);
        }
        
        PANotifyItemData data = (PANotifyItemData) items.get(groupPosition);
        if ( data != null ) {
            // The type string and sub-type are mapped to one kind value. Any pair not matched
            // below stays TYPE_NONE, which the later switch hides.
            int iType=TYPE_NONE;
	        String strNotifyType = data.getNotifyType();
	        if ( strNotifyType.equalsIgnoreCase("COMPETE")){
	        	switch (Integer.parseInt(data.getCompeteType())) {
	    		case 0:	// Challenge Request
	    			iType = TYPE_CHALLENGE_REQUEST;
	    			break;
	    		case 1:	// Compete Win
	    			iType = TYPE_COMPETE_WIN;
	    			break;
	    		case 2:	// Compete Lose
	    			iType = TYPE_COMPETE_LOSE;
	    			break;
	    		case 3:	// Compete Draw
	    			iType = TYPE_COMPETE_DRAW;
	    			break;
	    		case 9:	// Challenge Expired
	    			iType = TYPE_CHALLENGE_EXPIRE;
	    			break;
	    		}
	        }else if ( strNotifyType.equalsIgnoreCase("FRIEND")){
	        	switch (Integer.parseInt(data.getFriendType())) {
	    		case 0:	// Friend Request
	    			iType = TYPE_FRIEND_REQUEST;
	    			break;
	    		case 1:	// Friend Accept
	    			iType = TYPE_FRIEND_CONFIRM;
	    			break;
	    		case 2:	// App Recommend
	    			iType = TYPE_FRIEND_INVITE;
	    			break;
	    		}
	    	}else if ( strNotifyType.equalsIgnoreCase("EVENT")){
	    		// EVENT and NOTICE get the literal values 9 and 12. Neither equals a case label in
	    		// the switch below, so their detail rows take the default branch and are hidden.
	    		iType = 9;
	    	}else if ( strNotifyType.equalsIgnoreCase("PMONEY")){
		    	switch (Integer.parseInt(data.getPTYPE())) {
		    	case 0:	// Money Income
		    		iType = TYPE_MONEY_EARN;
		    		break;
		    	case 1:	// Money spend
		    		iType = TYPE_MONEY_SPEND;
		    		break;
		    	// Here money expiry is keyed on PTYPE 9. PTYPE 2 and other values leave TYPE_NONE.
		    	case 9:
		    		iType = TYPE_MONEY_EXPIRE;
		    		break;
		    	}
	    	}else if ( strNotifyType.equalsIgnoreCase("NOTICE")){
	    		iType = 12;
	    	}
	        
    		TextView tvDescription = (TextView) v.findViewById(R.id.pa_notification_child_content);
    		LinearLayout lScore = (LinearLayout) v.findViewById(R.id.pa_notification_child_scores);
    		View lineDiv = v.findViewById(R.id.pa_notification_child_line);
    		LinearLayout lShare = (LinearLayout) v.findViewById(R.id.pa_notification_child_share);
    		Button butNo = (Button) v.findViewById(R.id.pa_notification_child_btnLeft);
    		Button butYes = (Button) v.findViewById(R.id.pa_notification_child_btnRight);
    		
            // The listeners are reattached on every bind because the buttons' labels and tags
            // change with the row's kind.
            butNo.setOnClickListener(buttonClickListener);
            butYes.setOnClickListener(actionClickListener);
    		switch(iType){    		
	    		case TYPE_COMPETE_WIN:	// Compete Win
	    		case TYPE_COMPETE_LOSE:	// Compete Lose
	    		case TYPE_COMPETE_DRAW:	// Compete Draw
		    		// The reward line appears only when earnPmoney is non-empty and parses above
		    		// zero. For example, "50" shows it formatted with 50, while "0" or "" hides
		    		// it. A non-numeric value throws and is reported.
		    		if ( data.getEarnPmoney().length() > 0 && Integer.parseInt(data.getEarnPmoney()) > 0){
			    		tvDescription.setText(String.format(context.getString(R.string.pa_text_notify_childtitle_receive_money), data.getEarnPmoney()));
			    		tvDescription.setVisibility(View.VISIBLE);
		    		}else{
			    		tvDescription.setText("");
			    		tvDescription.setVisibility(View.GONE);
		    		}
                    ImageView imgUser = ((ImageView) v.findViewById(R.id.pa_notification_child_img1)); 
                    // The left side of the score panel is the current user, taken from
                    // PAManagerCore's public data. The right side is the opponent from this
                    // record.
                    if (PAManagerCore.getInstance().publicData.getUserPhoto().length() > 0){
                    	imgUser.setTag(PAManagerCore.getInstance().publicData.getUserPhoto());
                    	imageLoader.displayImageWithPlaceholder(PAManagerCore.getInstance().publicData.getUserPhoto(), imgUser, false);
                    }else{
                    	imgUser.setImageResource(R.drawable.pa_no_photo_user);
                    }
                    // Next come the opponent's photo and each side's total, which is PaScore plus
                    // AdScore. For example, "120" and "30" display "150", and the ad part is also
                    // shown alone through pa_text_notify_movert_score.
                    imgUser = ((ImageView) v.findViewById(R.id.pa_notification_child_img2)); 
                    if (data.getOpponentPhoto().length() > 0){
                    	imgUser.setTag(data.getOpponentPhoto());
                    	imageLoader.displayImageWithPlaceholder(data.getOpponentPhoto(), imgUser, false);
                    }else{
                    	imgUser.setImageResource(R.drawable.pa_no_photo_user);
                    }
                    
                    ((TextView) v.findViewById(R.id.pa_notification_child_score1)).setText(String.valueOf(Integer.parseInt(data.getUserPaScore()) + Integer.parseInt(data.getUserAdScore())));
                    ((TextView) v.findViewById(R.id.pa_notification_child_score2)).setText(String.valueOf(Integer.parseInt(data.getOpponentPaScore()) + Integer.parseInt(data.getOpponentAdScore())));
                    ((TextView) v.findViewById(R.id.pa_notification_child_adscore1)).setText(String.format(context.getString(R.string.pa_text_notify_movert_score), data.getUserAdScore()));
                    ((TextView) v.findViewById(R.id.pa_notification_child_adscore2)).setText(String.format(context.getString(R.string.pa_text_notify_movert_score), data.getOpponentAdScore()));
                    // When the user has no nickname (an empty string), the account name is shown
                    // in its place.
                    if (PAManagerCore.getInstance().publicData.getNickname().equalsIgnoreCase(""))
                        ((TextView) v.findViewById(R.id.pa_notification_child_name1)).setText(PAManagerCore.getInstance().accountData.getName());
                    else
                        ((TextView) v.findViewById(R.id.pa_notification_child_name1)).setText(PAManagerCore.getInstance().publicData.getNickname());
                    ((TextView) v.findViewById(R.id.pa_notification_child_name2)).setText(data.getOpponentName());

                    butNo.setText(R.string.pa_text_deleteall);	// DELETE ALL
	    			// Share icons get tags of the form group-kind-index, with 0, 1 and 2 for
	    			// facebook, twitter and googleplus. For group 3 with a win, the googleplus tag
	    			// is "3-101-2", while both buttons below get "3-101".
	    			butYes.setText(R.string.pa_text_delete);
	    			
	                ((ImageView) v.findViewById(R.id.pa_notification_child_facebook)).setOnClickListener(shareClickListener);
	                ((ImageView) v.findViewById(R.id.pa_notification_child_facebook)).setTag(groupPosition+"-"+iType+"-"+0);
	                ((ImageView) v.findViewById(R.id.pa_notification_child_twitter)).setOnClickListener(shareClickListener);
	                ((ImageView) v.findViewById(R.id.pa_notification_child_twitter)).setTag(groupPosition+"-"+iType+"-"+1);
	                ((ImageView) v.findViewById(R.id.pa_notification_child_googleplus)).setOnClickListener(shareClickListener);
	                ((ImageView) v.findViewById(R.id.pa_notification_child_googleplus)).setTag(groupPosition+"-"+iType+"-"+2);
	    			butNo.setTag(groupPosition+"-"+iType);
	    			butYes.setTag(groupPosition+"-"+iType);

	    			// Each branch sets every panel's visibility explicitly, because a recycled
	    			// child view may come from a row of a different kind.
	    			lScore.setVisibility(View.VISIBLE);
	    			lineDiv.setVisibility(View.VISIBLE);
	    			lShare.setVisibility(View.VISIBLE);
                	butNo.setVisibility(View.VISIBLE);
                	butYes.setVisibility(View.VISIBLE);
	    			break;
	    		// An expired challenge shows only the left button, labelled delete. The right
	    		// button is hidden and keeps its old tag.
	    		case TYPE_CHALLENGE_EXPIRE:
	    			tvDescription.setText(String.format(context.getString(R.string.pa_text_notify_childtitle_challenge_expire), data.getOpponentName()));
	    			butNo.setText(R.string.pa_text_delete);
	    			butNo.setTag(groupPosition+"-"+iType);

	    			tvDescription.setVisibility(View.VISIBLE);
	    			lScore.setVisibility(View.GONE);
	    			lineDiv.setVisibility(View.GONE);
	    			lShare.setVisibility(View.GONE);
                	butNo.setVisibility(View.VISIBLE);
                	butYes.setVisibility(View.GONE);
	    			break;
	    		case TYPE_CHALLENGE_REQUEST:	// Challenge Request
	    		case TYPE_FRIEND_REQUEST:	// Friend Request
	    		case TYPE_FRIEND_CONFIRM:	// Friend Accept
	    			// Challenge and friend requests both offer ignore and accept, while an
	    			// accepted friend offers delete and challenge. All three hide the description,
	    			// the scores and the share bar.
	    			if ( iType == TYPE_CHALLENGE_REQUEST ){
	    				butNo.setText(R.string.pa_text_ignore);
	    				butYes.setText(R.string.pa_text_accept);
	    			}else if ( iType == TYPE_FRIEND_REQUEST ){
	    				butNo.setText(R.string.pa_text_ignore);
	    				butYes.setText(R.string.pa_text_accept);
	    			}else if ( iType == TYPE_FRIEND_CONFIRM ){
	    				butNo.setText(R.string.pa_text_delete);
	    				butYes.setText(R.string.pa_text_challenge);
	    			}
	    			butNo.setTag(groupPosition+"-"+iType);
	    			butYes.setTag(groupPosition+"-"+iType);

	    			tvDescription.setVisibility(View.GONE);
	    			lScore.setVisibility(View.GONE);
	    			lineDiv.setVisibility(View.GONE);
	    			lShare.setVisibility(View.GONE);
	    			butNo.setVisibility(View.VISIBLE);
                	butYes.setVisibility(View.VISIBLE);
        			break;
	    		case TYPE_FRIEND_INVITE:	// App Recommend
        			// An app recommendation shows the sender's comment as the description, with
        			// ignore and install buttons.
        			tvDescription.setText(data.getAppComment());
        			butNo.setText(R.string.pa_text_ignore);
        			butYes.setText(R.string.pa_text_install);
        			butNo.setTag(groupPosition+"-"+iType);
	    			butYes.setTag(groupPosition+"-"+iType);

	    			tvDescription.setVisibility(View.VISIBLE);
	    			lScore.setVisibility(View.GONE);
	    			lineDiv.setVisibility(View.GONE);
	    			lShare.setVisibility(View.GONE);
	    			butNo.setVisibility(View.VISIBLE);
                	butYes.setVisibility(View.VISIBLE);
        			break;
	    		// Money earned and money expired share one layout: delete and reward buttons, with
	    		// no description, scores or share bar.
	    		case TYPE_MONEY_EXPIRE:
	    		case TYPE_MONEY_EARN:	// Money Earned
	    			butNo.setText(R.string.pa_text_delete);
        			butYes.setText(R.string.pa_button_reward);
        			butNo.setTag(groupPosition+"-"+iType);
	    			butYes.setTag(groupPosition+"-"+iType);

	    			tvDescription.setVisibility(View.GONE);
	    			lScore.setVisibility(View.GONE);
	    			lineDiv.setVisibility(View.GONE);
	    			lShare.setVisibility(View.GONE);
	    			butNo.setVisibility(View.VISIBLE);
                	butYes.setVisibility(View.VISIBLE);
        			break;
	    		// Money spent reuses the share icons and divider from the compete layout, but
	    		// keeps the score panel and description hidden.
	    		case TYPE_MONEY_SPEND:	// Money Spent
	    			butNo.setText(R.string.pa_text_delete);
        			butYes.setText(R.string.pa_button_reward);

                    ((ImageView) v.findViewById(R.id.pa_notification_child_facebook)).setOnClickListener(shareClickListener);
                    ((ImageView) v.findViewById(R.id.pa_notification_child_facebook)).setTag(groupPosition+"-"+iType+"-"+0);
                    ((ImageView) v.findViewById(R.id.pa_notification_child_twitter)).setOnClickListener(shareClickListener);
                    ((ImageView) v.findViewById(R.id.pa_notification_child_twitter)).setTag(groupPosition+"-"+iType+"-"+1);
                    ((ImageView) v.findViewById(R.id.pa_notification_child_googleplus)).setOnClickListener(shareClickListener);
                    ((ImageView) v.findViewById(R.id.pa_notification_child_googleplus)).setTag(groupPosition+"-"+iType+"-"+2);
        			butNo.setTag(groupPosition+"-"+iType);
	    			butYes.setTag(groupPosition+"-"+iType);
	    			
	    			tvDescription.setVisibility(View.GONE);
	    			lScore.setVisibility(View.GONE);
	    			lineDiv.setVisibility(View.VISIBLE);
	    			lShare.setVisibility(View.VISIBLE);
                	butNo.setVisibility(View.VISIBLE);
	                butYes.setVisibility(View.VISIBLE);
        			break;
	    		default:
	    			// The whole detail row is hidden for any kind without a branch, including
	    			// TYPE_NONE, EVENT and NOTICE.
	    			v.setVisibility(View.GONE);
	    			break;
    		}

	    }
        } catch (Exception e) {
        	BugSenseHandler.sendException(e);
        }
        return v;
    }
    
    /**
     * A view that paints a filled right triangle in its top-left corner, in the colour last passed
     * to setColor.
     */
    public static class TriangleView extends View {

        int color;
        /**
         * Both legs of the triangle have this length. It is zero by Java default until something
         * assigns it, and while it is zero the path encloses no area.
         */
        int size;
        Paint paint = new Paint();
        public TriangleView(Context context, AttributeSet attrs) {
            super(context, attrs);

            ViewTreeObserver observer = getViewTreeObserver();
            // The listener receives this view on each global layout pass of the tree.
            observer.addOnGlobalLayoutListener(new TriangleWidthListener(this));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            Path path = new Path();
            path.moveTo(0, 0);
            path.lineTo(size, 0);
            path.lineTo(0, size);
            path.lineTo(0, 0);
            path.close();
            canvas.drawPath(path, paint);
            super.onDraw(canvas);
        }

        /**
         * The colour is stored and used on the next draw, so a change shows up when the view is
         * redrawn.
         */
        public void setColor(int color) {
            this.color = color;
        }
    }
}
