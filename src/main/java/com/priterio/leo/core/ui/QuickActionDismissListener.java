/*
 * When the quick-action menu closes, unselects the highlighted row, paints it with a fixed opaque
 * colour, and resets both selected positions to -1 so later actions see no selection.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.core.quickaction.QuickActionMenu;

class QuickActionDismissListener implements QuickActionMenu.ClearSelectionListener {

    QuickActionDismissListener(FriendProfileView friendProfile, View view) {
    	owner = friendProfile;
        this.view = view;
    }

    public void onClearSelection() {
        view.setSelected(false);
        view.setBackgroundColor(0xffe2e3e4);
        owner.selectedFriendOfFriendPosition = -1;
        owner.selectedMutualFriendPosition = -1;
    }

    final FriendProfileView owner;
    private final View view;
}
