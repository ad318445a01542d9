/*
 * Switches the LeaderboardView it was built with to the friend tab: it underlines that tab,
 * empties the rows and asks UIController for data under code 501. Clicks while the tab is already
 * 601 do nothing.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

class FriendTabClickListener implements View.OnClickListener {
    final LeaderboardView owner;
    FriendTabClickListener(LeaderboardView leaderboardView) {
        owner = leaderboardView;
    }
    @Override
    public void onClick(View v) {            
        if (owner.currentTab != 601) {
            AppLifecycle.setRelation("friend");
            
            owner.friendHorizontalLine.setVisibility(View.VISIBLE);
            owner.countryHorizontalLine.setVisibility(View.INVISIBLE);
            owner.globalHorizontalLine.setVisibility(View.INVISIBLE);
            
            owner.middleHorizontalLine1.setVisibility(View.VISIBLE);
            owner.middleHorizontalLine2.setVisibility(View.INVISIBLE);
            
            
            // Set before the request, so that onDataReceived, which fills rows only when its tab
            // equals currentTab, accepts a 601 reply.
            owner.currentTab = 601;
            
            owner.rows.clear();
            UIController.getInstance().onStringList(501, (ArrayList<String>) null);
        }
    }
}
