/*
 * Handles a choice from the friend list's quick-action menu, then clears the list selection.
 * Option 0 starts a challenge and option 2 loads the opponent, both using the friend at
 * selectedItemIndex. Option 1 marks the invite flow and option 3 reloads friends. Guest accounts
 * get a game-info refresh through the activity instead of options 2 and 3. After any choice, the
 * current tab's selection is reset and its adapter is told to redraw.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.OpponentInfo;
import com.priterio.leo.core.quickaction.QuickActionMenu;

class MenuActionListener implements QuickActionMenu.OptionSelectListener
{
    final FriendListView owner;

    MenuActionListener(FriendListView friendlistview)
    {
        owner = friendlistview;
    }

    @Override
    public void onOptionSelected(QuickActionMenu quickactionmenu, int i, int j)
    {
        // j is the chosen action: 0 challenge, 1 profile, 2 invite, 3 friend request.
        switch(j)
        {
        case 0:
            // Both checks are needed: the list may not be loaded yet, and -1 marks no selection.
            if(owner.friendsResult.friendList != null && owner.selectedItemIndex >= 0)
            {
                OpponentInfo opponentinfo = (OpponentInfo)owner.friendsResult.friendList.get(owner.selectedItemIndex);
                owner.startChallenge(opponentinfo);
            }
            break;
        case 1:
            owner.markInviteFlow();
            break;
        case 2:
            if(PAManagerCore.getInstance().isGuestAccount())
                FriendListView.activity.refreshGameInfo();
            else
            if(owner.friendsResult.friendList != null && owner.selectedItemIndex >= 0)
            {
                OpponentInfo opponentinfo1 = (OpponentInfo)owner.friendsResult.friendList.get(owner.selectedItemIndex);
                owner.loadOpponentAsync(opponentinfo1);
            }
            break;
        case 3:
            if(PAManagerCore.getInstance().isGuestAccount())
                FriendListView.activity.refreshGameInfo();
            else
                owner.reloadFriends();
            break;
        default:
            break;
        }
        // Runs for every option, including unknown ones. Tab 0 clears selectedItemIndex, tab 1
        // clears currentTab, and any other tab is left as is.
        if(owner.tabHost.getCurrentTab() == 0)
        {
            owner.selectedItemIndex = -1;
            owner.friendAdapter.notifyDataSetChanged();
        } else
        if(owner.tabHost.getCurrentTab() == 1)
        {
            owner.currentTab = -1;
            owner.recommendAdapter.notifyDataSetChanged();
        }
    }
}
