/*
 * Quick-action callback run when the menu selection is cleared. It unselects the row view, paints
 * it with a fixed opaque background, then resets the selection index for the current tab.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.core.quickaction.QuickActionMenu;

class SelectionDoneCallback implements QuickActionMenu.ClearSelectionListener
{
    final FriendListView owner;
    private final View view;

    SelectionDoneCallback(FriendListView friendlistview, View view1)
    {
        owner = friendlistview;
        view = view1;
    }

    @Override
    public void onClearSelection()
    {
        view.setSelected(false);
        view.setBackgroundColor(0xffe2e3e4);
        // Tab 0 also redraws the friend adapter; tab 1 only resets currentTab, without notifying
        // the recommend adapter as MenuActionListener does.
        if(owner.tabHost.getCurrentTab() == 0)
        {
            owner.selectedItemIndex = -1;
            owner.friendAdapter.notifyDataSetChanged();
        } else
        if(owner.tabHost.getCurrentTab() == 1)
            owner.currentTab = -1;
    }
}
