/*
 * Runs when the leaderboard's quick-action menu clears its selection. It restores the row's normal
 * colour and resets the selected position of the tab being shown.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.R;
import com.priterio.leo.core.quickaction.QuickActionMenu;

class ClearSelectionCallback implements QuickActionMenu.ClearSelectionListener {
    final LeaderBoardView fragment;
    private final View itemView;

    ClearSelectionCallback(LeaderBoardView fragment, View view) {
        this.fragment = fragment;
        this.itemView = view;
    }

    @Override
    public void onClearSelection() {
        this.itemView.setBackgroundColor(this.fragment.getResources().getColor(R.color.background_item_list_normal));
        // Tab 0 is the friends list and any other tab uses the country list, so exactly one of the
        // two positions is reset.
        if (this.fragment.tabHost.getCurrentTab() == 0) {
            // -1 marks no selected row; the adapter refresh redraws the list in that state.
            this.fragment.friendsSelectedPosition = -1;
            this.fragment.friendsAdapter.notifyDataSetChanged();
            return;
        }
        this.fragment.countrySelectedPosition = -1;
        this.fragment.countryAdapter.notifyDataSetChanged();
    }
}
