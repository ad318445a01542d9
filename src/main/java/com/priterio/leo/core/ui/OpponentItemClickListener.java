/*
 * Handles a tap on a country-leaderboard row. It records the tapped position and the row's photo
 * view, and scrolls to the row after a short delay. For any player other than the current user, it
 * also builds the quick-action menu and highlights the row. ItemActionListener later reads the
 * stored position to find the row.
 */
package com.priterio.leo.core.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.priterio.leo.R;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.GameItem;

class OpponentItemClickListener implements AdapterView.OnItemClickListener {
    final LeaderBoardView friendsFragment;

    OpponentItemClickListener(LeaderBoardView friendsFragment) {
        this.friendsFragment = friendsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions at or past the adapter count are ignored.
        if (position < this.friendsFragment.countryAdapter.getCount()) {
            this.friendsFragment.countrySelectedPosition = position;
            PAManagerCore.getInstance().setOpponentPhoto((ImageView) view.findViewById(R.id.pa_leaderboard_img_userphoto));
            // The item is fetched through the stored position, which was set to the tapped
            // position just above.
            GameItem obj = (GameItem) this.friendsFragment.countryAdapter.getItem(this.friendsFragment.countrySelectedPosition);
            // The scroll is posted 50 ms later instead of running at once.
            this.friendsFragment.countryListView.postDelayed(new ScrollToSelectedRunnable(this), 50L);
            // The current user's own row gets no menu or highlight. Ids are compared without
            // regard to case.
            if (!PAManagerCore.getInstance().publicData.getUserId().equalsIgnoreCase(obj.getQuantity())) {
                this.friendsFragment.initQuickActions(view);
                this.friendsFragment.activity.timerManager.addActionItem(this.friendsFragment.activity.profileItem);
                this.friendsFragment.activity.timerManager.addActionItem(this.friendsFragment.activity.challengeItem);
                // Add Friend is offered only when the row's cost is "0"; profile and challenge are
                // always added.
                if (obj.getCost().equalsIgnoreCase("0")) {
                    this.friendsFragment.activity.timerManager.addActionItem(this.friendsFragment.activity.addFriendItem);
                }
                this.friendsFragment.highlightSelected(view);
            }
        }
    }
}
