/*
 * Handles quick-action menu choices made on a row of a FriendProfileView list. Action 0 challenges
 * the selected person. Action 1 saves the current profile on the back stack and reloads. Action 3
 * sends a friend request, or calls refreshGameInfo for guest accounts. Any other id does nothing,
 * and each handled action ends by resetting both selected positions to -1.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.quickaction.QuickActionMenu;

class QuickActionItemListener
        implements QuickActionMenu.OptionSelectListener {

    QuickActionItemListener(FriendProfileView friendProfile) {
        owner = friendProfile;
    }

    public void onOptionSelected(QuickActionMenu quickactionmenu, int i, int actionId) {
        switch (actionId) {
            case 0:
                // Mutual friends are checked first; if neither position is set, nothing is
                // challenged.
                if (owner.selectedMutualFriendPosition >= 0)
                    owner.challengeMutualFriend();
                else
                    if (owner.selectedFriendOfFriendPosition >= 0)
                        owner.challengeFriendOfFriend();
                owner.selectedFriendOfFriendPosition = -1;
                owner.selectedMutualFriendPosition = -1;
                break;

            case 1:
                // Pushing before the reload lets back return to the profile shown now; the reload
                // uses the current static selection.
                owner.pushProfileToStack();
                owner.refreshFriendDetail();
                owner.selectedFriendOfFriendPosition = -1;
                owner.selectedMutualFriendPosition = -1;
                break;

            case 3:
                if (PAManagerCore.getInstance().isGuestAccount())
                    FriendProfileView.activity.refreshGameInfo();
                else
                    owner.requestFriendAction("request");
                owner.selectedFriendOfFriendPosition = -1;
                owner.selectedMutualFriendPosition = -1;
                // The adapters are refreshed so the cleared selection shows in both lists.
                owner.mutualFriendAdapter.notifyDataSetChanged();
                owner.friendOfFriendAdapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    final FriendProfileView owner;
}
