/*
 * Orders ContactInfo objects by email address, ignoring letter case.
 */
package com.priterio.pyxis.ui.adapter;

import com.priterio.pyxis.ui.model.ContactInfo;

import java.util.Comparator;

class NameComparator implements Comparator {
	
	final FriendListAdapter owner;
	
	NameComparator(FriendListAdapter owner) {
		this.owner = owner;
	}
	/**
	 * Both emails are upper-cased first, so "bob" sorts after "Alice" because "BOB" compares
	 * greater than "ALICE".
	 */
	public int compareNames(ContactInfo o1, ContactInfo o2) {
		return o1.getEmail().toUpperCase().compareTo(o2.getEmail().toUpperCase());
	}
	@Override
	public int compare(Object arg0, Object arg1) {
		return compareNames((ContactInfo) arg0, (ContactInfo) arg1);
	}
}
