/*
 * Fills the friends adapter from friendsResult on the UI thread. A return code equal to "1",
 * ignoring case, means success. Friends and recommended players are then merged into combinedList,
 * friends first, and added to the adapter, or an empty-list message is shown. Another code shows
 * the server error text plus the returned message. A null result shows the exception text. In
 * every case the selection resets, the dialog closes, the list is shown and the tab flags are set.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.data.OpponentInfo;

import java.util.ArrayList;
import java.util.Iterator;

class FriendListRefresher implements Runnable {
	final LoadFriendsRunnable owner;

	FriendListRefresher(LoadFriendsRunnable owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// Cleared first so a repeated refresh does not append the same entries again.
		this.owner.activity.friendAdapter.clear();
		
		if (this.owner.activity.friendsResult != null) {
			if (this.owner.activity.friendsResult.response.getReturnCode().equalsIgnoreCase("1")) {
				// A new list is built so that addAll leaves friendList itself unchanged.
				this.owner.activity.friendsResult.combinedList = new ArrayList(this.owner.activity.friendsResult.friendList);
				this.owner.activity.friendsResult.combinedList.addAll(this.owner.activity.friendsResult.recommendList);
				if (this.owner.activity.friendsResult.combinedList.size() > 0) {
					Iterator localIterator = this.owner.activity.friendsResult.combinedList.iterator();
					while (localIterator.hasNext()) {
						OpponentInfo op = (OpponentInfo)localIterator.next();
						this.owner.activity.friendAdapter.add(op);
					}
					this.owner.activity.infoText.setText("");
				} else {
					this.owner.activity.infoText.setText(FriendListView.activity.getString(R.string.pa_text_list_empty));
				}
			} else {
				this.owner.activity.infoText.setText(FriendListView.activity.getString(R.string.pa_text_leaderboard_server_error) + this.owner.activity.friendsResult.response.getReturnMsg());
			}
		} else {
			this.owner.activity.infoText.setText(FriendListView.activity.getString(R.string.pa_text_leaderboard_exception));
		}
		if (this.owner.activity.friendsResult != null) {
			// Set to the number of real friends, which is the index of the first recommended entry
			// in combinedList. For example, with 3 friends the recommendations start at index 3.
			FriendListView.selectedPosition = this.owner.activity.friendsResult.friendList.size();
		}
		this.owner.activity.selectedItemIndex = -1;
		this.owner.activity.friendAdapter.notifyDataSetChanged();
		this.owner.activity.dismissProgressDialog();
		Logger.print("Timber 2501 dismissProgress getFriendList");
		// 0 is View.VISIBLE.
		this.owner.activity.myFriendsListView.setVisibility(0);
		FriendListView.friendsTabLoaded = true;
		FriendListView.pendingContactInvite = false;
	}
}
