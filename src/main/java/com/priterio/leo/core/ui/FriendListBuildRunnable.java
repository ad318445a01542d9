/*
 * Rebuilds the Facebook friends tab: it clears the container and, only when an invite view exists,
 * re-adds it, resets the select-all checkbox with the friend count, and builds an indexable list
 * wired to one shared checkbox through the select-all and item click listeners. The list sits
 * beside an inflated sidebar, is stored back on the outer view for those listeners, and then the
 * progress dialog is dismissed and the activity's pending flags are updated.
 */
package com.priterio.leo.core.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.priterio.leo.R;
import com.priterio.leo.core.adapter.MyFriendsAdapter;

class FriendListBuildRunnable implements Runnable {

    final FriendListView.FriendsLoadTask outer;

    FriendListBuildRunnable(FriendListView.FriendsLoadTask friendsLoadTask) {
        outer = friendsLoadTask;
    }

    public void run() {
        outer.outer.findFriendsContainer.removeAllViews();
        if (outer.outer.facebookInviteView != null) {
            outer.outer.findFriendsContainer.addView(outer.outer.facebookInviteView);
            CheckBox chkAll = (CheckBox) outer.outer.tabContentView.findViewById(R.id.pa_find_friend_chkbox_select_all);
            // Reset unchecked because the selection is rebuilt with the list, and setChecked here
            // is not a pressed event, so the select-all listener ignores it.
            chkAll.setChecked(false);
            int selectAll = R.string.pa_msg_select_all;
            String selectAllText = FriendListView.activity.getResources().getString(selectAll);
            // Label is the select-all text followed by the count, e.g. 120 friends gives the text
            // then "(120)".
            chkAll.setText(selectAllText + "(" + outer.outer.fbFriends.size() + ")");
            chkAll.setOnCheckedChangeListener(new SelectAllCheckedListener(this, chkAll));
            // Build the Index List
            PAIndexableListView friendsListView = new PAIndexableListView(FriendListView.activity);
            friendsListView.setFadingEdgeLength(0);
            friendsListView.setItemsCanFocus(true);
            // Set the ListView's click listener
            friendsListView.setOnItemClickListener(new FriendItemClickListener2(this, chkAll));
            // Adds a line between the ListView items
            friendsListView.setDividerHeight(1);
            friendsListView.setDivider(new ColorDrawable(FriendListView.activity.getResources().getColor(R.color.divider_item_list)));
            friendsListView.setFastScrollEnabled(true);

            // Adapter for the friends ListView
            MyFriendsAdapter friendAdapter = new MyFriendsAdapter(FriendListView.activity, R.layout.pa_friend_list_row, outer.outer.fbFriends, outer.outer);
            friendAdapter.notifyDataSetChanged();
            friendsListView.setAdapter(friendAdapter);
            LinearLayout view = (LinearLayout) outer.outer.tabContentView.findViewById(R.id.pa_friend_fb_friends_content);
            // Orientation 0 is horizontal, placing the list and the sidebar side by side.
            view.setOrientation(0);
            RelativeLayout views = new RelativeLayout(FriendListView.activity);
            LayoutInflater inflater = FriendListView.activity.getLayoutInflater();
            View sidebar = inflater.inflate(R.layout.pa_control_sidebar, null);
            LinearLayout sidebarView = (LinearLayout) sidebar;
            views.addView(sidebarView);
            // Visibility 0 is View.VISIBLE, set only when there is at least one friend.
            if (outer.outer.fbFriends.size() > 0) views.setVisibility(0);
            view.removeAllViews();
            // Width and height of -1 mean MATCH_PARENT, so the list fills the row before the
            // sidebar wrapper is added.
            view.addView(friendsListView, new LinearLayout.LayoutParams(-1, -1));
            view.addView(views);
            // The click and select-all listeners reach the adapter through this field, so it must
            // be set before they run.
            outer.outer.friendListView = friendsListView;
            outer.outer.dismissProgressDialog();

            // dashboardPending chooses between setting resumed and setting finishing, and is
            // cleared afterwards.
            if (!FriendListView.activity.dashboardPending) {
                FriendListView.activity.resumed = true;
            } else {
                FriendListView.activity.finishing = true;
            }

            FriendListView.activity.dashboardPending = false;
            outer.outer.recommendPending = true;
            FriendListView.recommendLoaded = false;
            FriendListView.pendingFacebookInvite = false;
        }
    }
}
