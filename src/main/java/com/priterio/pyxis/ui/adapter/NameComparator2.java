/*
 * Orders ContactInfo objects by email without regard to case, by upper-casing both emails before a
 * plain String comparison; for example "bob@x" sorts before "Carl@x".
 */
package com.priterio.pyxis.ui.adapter;

import com.priterio.pyxis.ui.model.ContactInfo;

import java.util.Comparator;

class NameComparator2 implements Comparator {
    final FriendListAdapter outer;

    NameComparator2(FriendListAdapter parent) {
        this.outer = parent;
    }

    public int compareByName(ContactInfo lhs, ContactInfo rhs) {
        return lhs.getEmail().toUpperCase().compareTo(rhs.getEmail().toUpperCase());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByName((ContactInfo) lhs, (ContactInfo) rhs);
    }
}
