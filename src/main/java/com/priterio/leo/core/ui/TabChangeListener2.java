/*
 * Handles switches between the friend tabs. Every change clears recommendPending. tabMyFriends
 * then refreshes the friend list and tabFindFriends shows the recommend tab, unless reloadPending
 * is set. In that case the load is skipped once and the flag is cleared. Other tab ids are only
 * logged.
 */
package com.priterio.leo.core.ui;

import android.widget.TabHost;

import com.priterio.leo.core.Logger;

class TabChangeListener2 implements TabHost.OnTabChangeListener {
	final FriendListView activity;

	TabChangeListener2(FriendListView friendListView) {
		this.activity = friendListView;
	}
	
	@Override
	public void onTabChanged(String s) {
		Logger.print(s);
		this.activity.recommendPending = false;

        if (s.equals("tabMyFriends"))
        {
            if (!this.activity.reloadPending)
                this.activity.refreshFriendList();
            this.activity.reloadPending = false;
        } else if (s.equals("tabFindFriends")) {
            if (!this.activity.reloadPending)
                this.activity.showRecommendTab();
            this.activity.reloadPending = false;
        }
	}
}
