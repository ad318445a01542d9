/*
 * Handles the option picked in the leaderboard quick-action menu for the selected row. The row
 * comes from the friends adapter on tab 0 and from the country adapter otherwise, each indexed by
 * that tab's selected position. Option 0 starts a challenge game against the row's player, option
 * 1 opens the player's profile, and option 3 sends a server message on the country tab. Every
 * handled option ends by resetting the position to -1.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.GameItem;
import com.priterio.leo.core.quickaction.QuickActionMenu;

class ItemActionListener implements QuickActionMenu.OptionSelectListener {
    final LeaderBoardView fragment;

    ItemActionListener(LeaderBoardView fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionSelected(QuickActionMenu quickActionMenu, int selectedOptionPosition, int selectedOptionId) {
        // Any id other than 0, 1 or 3 does nothing.
        switch (selectedOptionId) {
            case 0:
                // Both branches run the same steps and differ only in which adapter and which
                // position they use.
                if (this.fragment.tabHost.getCurrentTab() == 0) {
                    GameItem currentFriendItem = (GameItem) this.fragment.friendsAdapter.getItem(this.fragment.friendsSelectedPosition);
                    if (currentFriendItem != null) {
                        // The opponent is set from the row's quantity, image and a
                        // pending-challenge label, and the trimmed description is used as the
                        // photo URL.
                        PAManagerCore.getInstance().setSelectItemOpponent(currentFriendItem.getQuantity(), currentFriendItem.getImage(), this.fragment.activity.getString(R.string.pa_text_pending_challenge), "0");
                        PAManagerCore.getInstance().setOpponentPhotoURL(currentFriendItem.getDescription().trim());
                    } else {
                        // With no row at the position, the opponent is still set, with a null id
                        // and the literal string "null" as the image, so the challenge game starts
                        // anyway.
                        PAManagerCore.getInstance().setSelectItemOpponent(null, "null", this.fragment.activity.getString(R.string.pa_text_pending_challenge), "0");
                    }
                    // Screen and type are set before startChallengeGame, which is the call that
                    // reads them.
                    PAManagerCore.getInstance().setChallengeFromScreen(3);
                    PAManagerCore.getInstance().setChallengeType(2);
                    PAManagerCore.getInstance().startChallengeGame(this.fragment.activity);
                    // The position is cleared only after the game starts, because the item lookup
                    // above depends on it.
                    this.fragment.friendsSelectedPosition = -1;
                } else {
                    GameItem currentItem = (GameItem) this.fragment.countryAdapter.getItem(this.fragment.countrySelectedPosition);
                    if (currentItem != null) {
                        PAManagerCore.getInstance().setSelectItemOpponent(currentItem.getQuantity(), currentItem.getImage(), this.fragment.activity.getString(R.string.pa_text_pending_challenge), "0");
                        PAManagerCore.getInstance().setOpponentPhotoURL(currentItem.getDescription().trim());
                    } else {
                        PAManagerCore.getInstance().setSelectItemOpponent(null, "null", this.fragment.activity.getString(R.string.pa_text_pending_challenge), "0");
                    }
                    PAManagerCore.getInstance().setChallengeFromScreen(3);
                    PAManagerCore.getInstance().setChallengeType(2);
                    PAManagerCore.getInstance().startChallengeGame(this.fragment.activity);
                    this.fragment.countrySelectedPosition = -1;
                    return;
                }
                return;
            case 1:
                if (this.fragment.tabHost.getCurrentTab() == 0) {
                    // The profile is opened with the row's quantity as the player id.
                    FriendProfileView.showFriendDetailInfosFromOtherScreen(this.fragment.activity, ((GameItem) this.fragment.friendsAdapter.getItem(this.fragment.friendsSelectedPosition)).getQuantity(), "0");
                    this.fragment.friendsSelectedPosition = -1;
                    return;
                }
                FriendProfileView.showFriendDetailInfosFromOtherScreen(this.fragment.activity, ((GameItem) this.fragment.countryAdapter.getItem(this.fragment.countrySelectedPosition)).getQuantity(), "0");
                this.fragment.countrySelectedPosition = -1;
                return;
            case 3:
                // Option 3 acts only on the country tab; on the friends tab it does nothing.
                if (this.fragment.tabHost.getCurrentTab() == 1) {
                    GameItem currentSelectedorldItem = (GameItem) this.fragment.countryAdapter.getItem(this.fragment.countrySelectedPosition);
                    // requestId must be set before runServerMessageTask, which uses the stored
                    // value.
                    this.fragment.requestId = currentSelectedorldItem.getQuantity();
                    Logger.print("Morgan selectedFriendID=" + currentSelectedorldItem.getQuantity());
                    this.fragment.runServerMessageTask();
                    this.fragment.countrySelectedPosition = -1;
                    // Unlike options 0 and 1, this branch also refreshes the adapter, so the
                    // highlighted row is redrawn as unselected.
                    this.fragment.countryAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
