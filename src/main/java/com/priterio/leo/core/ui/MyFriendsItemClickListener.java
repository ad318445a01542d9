package com.priterio.leo.core.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.priterio.leo.R;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.OpponentInfo;

/**
 * Handles taps in the my-friends list: stores the tapped friend as the static invite sender, marks
 * the row and queues tab items before opening the menu.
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

                    outer.drawChecked(view);
                    FriendListView.activity.tabHost.addItem(FriendListView.activity.selectedPosition);

                    OpponentInfo info = outer.friendsResult.friends.get(outer.selectedItemIndex);

                    // A friend status of "0" queues pendingContactInvite, and any other status
                    // queues myFriendsTab; selectedPosition is always queued first.
                    if(info != null && info.getFriendStatus().equals("0")) {
                        FriendListView.activity.tabHost.addItem(FriendListView.activity.pendingContactInvite);
                    } else {
                        FriendListView.activity.tabHost.addItem(FriendListView.activity.myFriendsTab);
                    }

                    outer.openMenu(view);
                }
            }
        }

        outer.friendAdapter.notifyDataSetChanged();
    }

}
