/*
 * Dashboard version of the quick-action clear callback: it restores the row's normal colour, sets
 * selectedPosition to -1 and refreshes the leaderboard adapter.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.R;
import com.priterio.leo.core.quickaction.QuickActionMenu;

class ResetSelectionCallback implements QuickActionMenu.ClearSelectionListener {
    final DashboardView owner;
    private final View v;

    ResetSelectionCallback(DashboardView owner, View v) {
        this.owner = owner;
        this.v = v;
    }

    @Override
    public void onClearSelection() {
        this.v.setBackgroundColor(this.owner.getResources().getColor(R.color.background_item_list_normal));
        this.owner.selectedPosition = -1;
        this.owner.leaderboardAdapter.notifyDataSetChanged();
    }
}
