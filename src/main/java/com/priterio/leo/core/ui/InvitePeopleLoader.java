/*
 * Fetches the invite contacts on a background thread using the account's user id and token secret.
 * It sorts them in place and posts InviteListUpdater to the main handler. A null result posts
 * InviteNoNetworkRunnable instead. Any exception, including one thrown while sorting, posts
 * InviteErrorRunnable, so every UI change happens on the main thread.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;

import java.util.ArrayList;
import java.util.Collections;

class InvitePeopleLoader implements Runnable {
	final FriendListView activity;

	InvitePeopleLoader(FriendListView activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			// friendsStore is assigned even when the result is null.
			this.activity.friendsStore = PocketArenaApi.getFriendList3(PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getTokenSecret());
			if (null != this.activity.friendsStore) {
				ArrayList contacts = this.activity.friendsStore.contacts;
				Collections.sort(contacts, new InviteNameComparator(this));
				PAManagerCore.getInstance().mainHandler.post(new InviteListUpdater(this, contacts));
			} else {
				PAManagerCore.getInstance().mainHandler.post(new InviteNoNetworkRunnable(this));
			}
		} catch (Exception e) {
			PAManagerCore.getInstance().mainHandler.post(new InviteErrorRunnable(this));
		}
	}
}
