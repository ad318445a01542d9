/*
 * Orders LinkInfo items by title alphabetically, ignoring case; compare delegates to
 * compareByName, and the held load task is never used in the comparison.
 */
package com.priterio.leo.core.ui;

import java.util.Comparator;

import com.priterio.leo.core.data.LinkInfo;

/*
 * Class to sort LinkInfo objects by title in ascending order*/
class FriendNameComparator2 implements Comparator<LinkInfo> {

    final FriendListView.FriendsLoadTask outer;

    FriendNameComparator2(FriendListView.FriendsLoadTask friendsLoadTask) {
        outer = friendsLoadTask;
    }

    @Override
    public int compare(LinkInfo lhs, LinkInfo rhs) {
        return compareByName(lhs, rhs);
    }

    public int compareByName(LinkInfo lhs, LinkInfo rhs) {
        // Titles like "bob" and "Bob" compare as 0, so they tie.
        return lhs.getTitle().compareToIgnoreCase(rhs.getTitle());
    }

}
