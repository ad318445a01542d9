/*
 * Orders LinkInfo entries by title, ignoring case, so fetched friends appear alphabetically.
 * compare casts both arguments, so it works only on LinkInfo lists, and a null title throws during
 * the sort.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.data.LinkInfo;

import java.util.Comparator;

class FriendNameComparator implements Comparator {
	final FriendListFetcher owner;

	FriendNameComparator(FriendListFetcher owner) {
		this.owner = owner;
	}
	
	public int compareByName(LinkInfo user1, LinkInfo user2) {
		return user1.getTitle().compareToIgnoreCase(user2.getTitle());
	}
	
	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByName((LinkInfo)arg0, (LinkInfo)arg1);
	}
}
