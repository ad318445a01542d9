/*
 * Orders GameInfo entries by getCode, ignoring case; InvitePeopleLoader sorts the contacts with
 * it. Both arguments are cast, so any other element type throws ClassCastException.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.data.GameInfo;

import java.util.Comparator;

class InviteNameComparator implements Comparator {
	final InvitePeopleLoader owner;

	InviteNameComparator(InvitePeopleLoader owner) {
		this.owner = owner;
	}
	
	public int compareByDisplayName(GameInfo user1, GameInfo user2) {
		return user1.getCode().compareToIgnoreCase(user2.getCode());
	}
	
	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByDisplayName((GameInfo) arg0, (GameInfo) arg1);
	}
}
