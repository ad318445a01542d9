/*
 * Orders GameInfo entries by their code string, ignoring case; FriendDetailLoader uses it to sort
 * the friends-of-friends list.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.data.GameInfo;

import java.util.Comparator;

class FriendNameComparator3 implements Comparator {

    FriendNameComparator3(FriendDetailLoader loader) {
    	owner = loader;
    }

    public int compare(Object firstObject, Object secondObject) {
        return compareGameInfo((GameInfo)firstObject, (GameInfo)secondObject);
    }

    public int compareGameInfo(GameInfo arg0, GameInfo arg1) {
        // Example: codes "bob" and "Alice" give a positive result, so "Alice" sorts first.
        return arg0.getCode().compareToIgnoreCase(arg1.getCode());
    }

    final FriendDetailLoader owner;
}
