package com.priterio.leo.core.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.priterio.leo.R;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.OpponentInfo;

/**
 * Handles taps in the my-friends list: stores the tapped friend as the static invite sender, marks
 * the row and builds the quick-action menu for it.
 */
class MyFriendsItemClickListener implements AdapterView.OnItemClickListener {

    final FriendListView outer;

    MyFriendsItemClickListener(FriendListView friendListView) {
        outer = friendListView;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {

        outer.selectedItemIndex = i;
        PAManagerCore.getInstance().setOpponentPhoto((ImageView) view.findViewById(R.id.pa_myfriends_img_UserPhoto));
        FriendListView.inviteSenderName = ((OpponentInfo) outer.myFriendsListView.getItemAtPosition(outer.selectedItemIndex)).getName();
        FriendListView.inviteSenderId = ((OpponentInfo) outer.myFriendsListView.getItemAtPosition(outer.selectedItemIndex)).getId();

        // The adapter refresh at the end runs even when friendsResult or its friends list is null,
        // so the row redraw is never skipped.
        if (outer.friendsResult != null) {

            if(outer.friendsResult.friends != null) {

                if(outer.selectedItemIndex >= 0) {

                    outer.initQuickActions(view);
                    FriendListView.activity.timerManager.addActionItem(FriendListView.activity.profileItem);

                    OpponentInfo info = (OpponentInfo) outer.friendsResult.friends.get(outer.selectedItemIndex);

                    // A friend status of "0" offers an invite, any other status a challenge; the
                    // profile is always offered first.
                    if(info != null && info.getFriendStatus().equals("0")) {
                        FriendListView.activity.timerManager.addActionItem(FriendListView.activity.inviteItem);
                    } else {
                        FriendListView.activity.timerManager.addActionItem(FriendListView.activity.challengeItem);
                    }

                    outer.highlightItem(view);
                }
            }
        }

        outer.friendAdapter.notifyDataSetChanged();
    }

}
