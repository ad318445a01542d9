/*
 * Runs on the main thread after FriendDetailLoader finishes and puts the fetched friend details
 * into the profile screen. It first rebinds the three expandable list views to their adapters and
 * refreshes the header texts and action buttons. It then empties each adapter and, when the
 * result's return code is "1", re-adds the games, mutual friends and friends of friends. A missing
 * result or any other code shows the load-failure dialog instead. Both paths end by dismissing the
 * progress dialog.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.R;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.data.ContactInfo;
import com.priterio.leo.core.data.GameInfo;

import java.util.Iterator;

class FriendDetailUpdater implements Runnable {

	FriendDetailUpdater(FriendDetailLoader loader) {
		owner = loader;
	}

	public void run() {
		// Without the inflated profile layout there are no list views to bind, so the method
		// returns here, which also skips the dismissProgress call at the end.
		if (owner.owner.profileView == null) {
			Logger.print("2201 Timber getFriendDetailInfos friendProfileView==null");
			return;
		}
		owner.owner.friendGamesList = (PAExpandedListView) owner.owner.profileView
				.findViewById(R.id.lvFriendGames);
		owner.owner.friendGamesList.setAdapter(owner.owner.friendGameAdapter);
		owner.owner.friendGamesList.setDividerHeight(1);
		owner.owner.mutualFriendList = (PAExpandedListView) owner.owner.profileView
				.findViewById(R.id.lvMutualFriend);
		owner.owner.mutualFriendList
				.setAdapter(owner.owner.mutualFriendAdapter);
		owner.owner.mutualFriendList.setDividerHeight(1);
		owner.owner.mutualFriendList.setFocusable(false);
		owner.owner.friendOfFriendList = (PAExpandedListView) owner.owner.profileView
				.findViewById(R.id.lvFriendsOfFriend);
		owner.owner.friendOfFriendList
				.setAdapter(owner.owner.friendOfFriendAdapter);
		owner.owner.friendOfFriendList.setDividerHeight(1);
		owner.owner.friendOfFriendList.setFocusable(false);
		owner.owner.friendGamesList.setFocusable(false);
		owner.owner.updateProfileViews();
		owner.owner.updateActionButtons();
		// Each adapter is emptied before refilling, so rows from the previously shown profile do
		// not remain beside the new ones.
		owner.owner.friendGameAdapter.clear();
		owner.owner.mutualFriendAdapter.clear();
		owner.owner.friendOfFriendAdapter.clear();
		// The return code is compared ignoring case. A null friendDetails or any code other than
		// "1" falls to the error branch below.
		if (owner.owner.friendDetails != null
				&& owner.owner.friendDetails.result.getReturnCode()
						.equalsIgnoreCase("1")) {
			if (owner.owner.friendDetails.result.getReturnCode()
					.equalsIgnoreCase("1")) {
				if (owner.owner.friendDetails.gameList.size() > 0) {
					ContactInfo contactInfo;
					// The for header does the adding and the body only casts the next element, so
					// every gameList entry is added in list order; an empty list adds nothing.
					for (Iterator iter = owner.owner.friendDetails.gameList
							.iterator(); iter.hasNext(); owner.owner.friendGameAdapter
							.add(contactInfo))
						contactInfo = (ContactInfo) iter.next();

				}
				if (owner.owner.friendDetails.mutualFriends.size() > 0) {
					GameInfo gameInfo;
					for (Iterator i = owner.owner.friendDetails.mutualFriends
							.iterator(); i.hasNext(); owner.owner.mutualFriendAdapter
							.add(gameInfo))
						gameInfo = (GameInfo) i.next();

				}
				if (owner.owner.friendDetails.friendsOfFriends.size() > 0) {
					GameInfo gameInfo;
					for (Iterator i = owner.owner.friendDetails.friendsOfFriends
							.iterator(); i.hasNext(); owner.owner.friendOfFriendAdapter
							.add(gameInfo))
						gameInfo = (GameInfo) i.next();

				}
				owner.owner.friendGameAdapter.notifyDataSetChanged();
				owner.owner.mutualFriendAdapter.notifyDataSetChanged();
				owner.owner.friendOfFriendAdapter.notifyDataSetChanged();
				// The profile is made visible and scrolled to the top only after all three
				// adapters hold the new data.
				owner.owner.profileView.setVisibility(View.VISIBLE);
				owner.owner.profileScroll.scrollTo(0, 0);
			}
		} else {
			owner.owner.onLoadRecommendDataError(FriendProfileView.activity
					.getString(R.string.pa_text_load_fail));
		}
		// Reached on both the success and the error branch, so the progress dialog is dismissed
		// whatever the result.
		owner.owner.dismissProgress();
		Logger.print("Timber 2501 dismissProgress showFriendDetailInfos 1");
	}

	final FriendDetailLoader owner;
}
