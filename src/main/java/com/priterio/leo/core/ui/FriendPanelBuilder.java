/*
 * Rebuilds the Find Friends panel on the main thread after the friend fetch. When
 * facebookInviteView is null it only empties the container. Otherwise it re-adds the invite view
 * and resets the select-all box with the friend count. It creates a new indexable list with the
 * click and select-all listeners, binds fbFriends through MyFriendsAdapter, and places the list
 * beside a sidebar. It then publishes the list as friendListView, closes the progress dialog and
 * updates the loading flags.
 */
package com.priterio.leo.core.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.priterio.leo.R;
import com.priterio.leo.core.adapter.MyFriendsAdapter;

class FriendPanelBuilder implements Runnable {
	final FriendListFetcher owner;

	FriendPanelBuilder(FriendListFetcher owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		this.owner.activity.findFriendsContainer.removeAllViews();
		if (this.owner.activity.facebookInviteView != null) {
			this.owner.activity.findFriendsContainer.addView(this.owner.activity.facebookInviteView);
			
			CheckBox voteScore = (CheckBox)this.owner.activity.tabContentView.findViewById(R.id.pa_find_friend_chkbox_select_all);
			voteScore.setChecked(false);
			// The label is the select-all text followed by the friend count in parentheses; 12
			// friends give the text plus "(12)".
			voteScore.setText(new StringBuilder().append(FriendListView.activity.getResources().getString(R.string.pa_msg_select_all)).append("(")
					.append(this.owner.activity.fbFriends.size()).append(")").toString());
			
			// The select-all listener and the item click listener get the same box so each can
			// keep it in step with the selection.
			voteScore.setOnCheckedChangeListener(new SelectAllCheckListener2(this, voteScore));
			PAIndexableListView friendListView = new PAIndexableListView(FriendListView.activity);
			friendListView.setFadingEdgeLength(0);
			friendListView.setItemsCanFocus(true);
			
			friendListView.setOnItemClickListener(new FriendItemClickListener(this, voteScore));
			
			friendListView.setDividerHeight(1);
			friendListView.setDivider(new ColorDrawable(FriendListView.activity.getResources().getColor(R.color.divider_item_list)));
			friendListView.setFastScrollEnabled(true);
			
			MyFriendsAdapter friendAdapter = new MyFriendsAdapter(FriendListView.activity, R.layout.pa_friend_list_row,
					this.owner.activity.fbFriends, this.owner.activity);
			friendAdapter.notifyDataSetChanged();
			friendListView.setAdapter(friendAdapter);
			
			LinearLayout mainLayout = (LinearLayout)this.owner.activity.tabContentView.findViewById(R.id.pa_friend_fb_friends_content);
			
			// 0 is HORIZONTAL, so the list and the sidebar sit side by side.
			mainLayout.setOrientation(0);
			RelativeLayout listLayout = new RelativeLayout(FriendListView.activity);
			LinearLayout sideBar = (LinearLayout)FriendListView.activity.getLayoutInflater().inflate(R.layout.pa_control_sidebar, null);
			listLayout.addView(sideBar);
			if (this.owner.activity.fbFriends.size() > 0) {
				listLayout.setVisibility(View.VISIBLE);
			}
			// Cleared first so a rebuild replaces the old list instead of stacking a second one.
			mainLayout.removeAllViews();
			mainLayout.addView(friendListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			mainLayout.addView(listLayout);
			// Both listeners redraw through friendListView's adapter, so it must point at this new
			// list.
			this.owner.activity.friendListView = friendListView;
			this.owner.activity.dismissProgressDialog();
			// When dashboardPending is false, resumed is set; when it is true, finishing is set.
			// Either way the flag is cleared next.
			if (!FriendListView.activity.dashboardPending) {
				FriendListView.activity.resumed = true;	
			} else {
				FriendListView.activity.finishing = true;
			}
			FriendListView.activity.dashboardPending = false;
			// Marks the recommendations as not yet loaded; InviteListUpdater later reverses both
			// flags.
			this.owner.activity.recommendPending = true;
			FriendListView.recommendLoaded = false;
			FriendListView.pendingFacebookInvite = false;
		}
	}
}
