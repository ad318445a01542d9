/*
 * Shows the sorted invite contacts on the UI thread. It marks recommendations as loaded, then
 * builds a new RecommendFriendAdapter over the list with its image cache cleared and enabled set
 * to false, and attaches it. The list and its title are shown only when there are contacts. The
 * info text is hidden either way, and the scroll returns to the top before the progress dialog
 * closes.
 */
package com.priterio.leo.core.ui;

import android.view.View;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.adapter.RecommendFriendAdapter;

import java.util.ArrayList;

class InviteListUpdater implements Runnable {
	final InvitePeopleLoader host;
	private final ArrayList inviteList;
	InviteListUpdater(InvitePeopleLoader host, ArrayList inviteList) { this.host = host; this.inviteList = inviteList; }
	
	@Override
	public void run() {
		this.host.activity.recommendPending = false;
		FriendListView.recommendLoaded = true;
		FriendListView.pendingFacebookInvite = false;
		
		this.host.activity.recommendAdapter = new RecommendFriendAdapter(FriendListView.activity, 
				android.R.layout.simple_list_item_1, 
				inviteList);
		this.host.activity.recommendAdapter.clearImageCache();
		this.host.activity.recommendAdapter.enabled = false;
		
		this.host.activity.recommendListView.setDividerHeight(1);
		this.host.activity.recommendListView.setAdapter(this.host.activity.recommendAdapter);
		this.host.activity.recommendAdapter.notifyDataSetChanged();
		
		// InvitePeopleLoader passes friendsStore.contacts itself as inviteList, so this tests the
		// same entries that were just bound.
		if (!this.host.activity.friendsStore.contacts.isEmpty()) {
			this.host.activity.recommendListView.setVisibility(View.VISIBLE);
			this.host.activity.inviteRecommendView.findViewById(R.id.pa_friend_invite_people_title_layout).setVisibility(View.VISIBLE);
		} else {
			this.host.activity.recommendListView.setVisibility(View.GONE);
			this.host.activity.inviteRecommendView.findViewById(R.id.pa_friend_invite_people_title_layout).setVisibility(View.GONE);
		}
		((TextView) this.host.activity.inviteRecommendView.findViewById(R.id.pa_invite_friends_txt_info)).setVisibility(View.GONE);
		// Scrolls back to the top so the new content is seen from its start.
		this.host.activity.findFriendsScroll.scrollTo(0, 0);
		this.host.activity.dismissProgressDialog();
	}
}
