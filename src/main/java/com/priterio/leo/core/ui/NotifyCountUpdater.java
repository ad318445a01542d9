package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.core.PAManagerCore;

/**
 * Shows PAManagerCore.gameType as the menu badge text. Null, empty or "0" clears and hides the
 * badge, so neither a zero nor its empty red box is shown. Must run on the UI thread.
 */
class NotifyCountUpdater implements Runnable {
    final MainMenuView menu;

    NotifyCountUpdater(MainMenuView menuView) {
        menu = menuView;
    }

    @Override
    public void run() {
        String count = PAManagerCore.getInstance().gameType;
        if (count != null) {
            if (count.equalsIgnoreCase("0")) {
                menu.notifyCountText.setText("");
            } else {
                menu.notifyCountText.setText(PAManagerCore.getInstance().gameType);
            }
        } else {
            menu.notifyCountText.setText("");
        }
        menu.notifyCountText.setVisibility(menu.notifyCountText.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
