/*
 * Orders ContactInfo values by their getEmail strings, upper-cased before comparison, so case is
 * ignored. FriendsAdapter uses it to sort the page it has just loaded.
 */
package com.priterio.pyxis.ui.adapter;

import com.priterio.pyxis.ui.model.ContactInfo;

import java.util.Comparator;

class FriendNameComparator implements Comparator<ContactInfo> {
    final FriendsAdapter outer;

    FriendNameComparator(FriendsAdapter outer) {
        this.outer = outer;
    }

    public int compareNames(ContactInfo c1, ContactInfo c2) {
        // Both emails must be non-null; "ann" and "ANN" compare as equal.
        return c1.getEmail().toUpperCase().compareTo(c2.getEmail().toUpperCase());
    }

    @Override
    public int compare(ContactInfo lhs, ContactInfo rhs) {
        return compareNames(lhs, rhs);
    }
}
