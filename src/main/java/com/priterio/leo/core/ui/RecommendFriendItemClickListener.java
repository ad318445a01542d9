package com.priterio.leo.core.ui;

import android.view.View;
import android.widget.AdapterView;

import com.priterio.leo.core.Logger;
import com.priterio.leo.core.data.GameInfo;

class RecommendFriendItemClickListener implements AdapterView.OnItemClickListener {

    final FriendListView outer;

    RecommendFriendItemClickListener(FriendListView friendListView) {
        outer = friendListView;
    }

    /**
     * Rows here are GameInfo. The position is kept in currentTab, not selectedItemIndex. The menu offers
     * the profile and a friend request, whatever the row.
     */
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Logger.print("Timber lvRecommendFriend onItemClick");
        view.setSelected(true);
        outer.currentTab = i;
        FriendListView.inviteSenderName = ((GameInfo) outer.recommendListView.getItemAtPosition(outer.currentTab)).getName();
        FriendListView.inviteSenderId = ((GameInfo) outer.recommendListView.getItemAtPosition(outer.currentTab)).getId();
        outer.initQuickActions(view);
        FriendListView.activity.timerManager.addActionItem(FriendListView.activity.profileItem);
        FriendListView.activity.timerManager.addActionItem(FriendListView.activity.addFriendItem);
        outer.highlightItem(view);
    }

}
