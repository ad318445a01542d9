/*
 * Raw Comparator that orders ExtendedContactInfo items by getStartTime, newest first. For start
 * times 9 and 4 it returns -1, so 9 sorts ahead; equal times return 0.
 */
package com.priterio.pyxis.ui.account;

import com.priterio.pyxis.ui.model.ExtendedContactInfo;

class NotificationComparator implements java.util.Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareItems((ExtendedContactInfo) lhs, (ExtendedContactInfo) rhs);
	}

	public int compareItems(ExtendedContactInfo a, ExtendedContactInfo b) {

		if (a.getStartTime() > b.getStartTime()) { // Sort in reverse
			return -1;
		} else if (a.getStartTime() < b.getStartTime()) {
			return 1;
		}
		return 0;
	}

}
