package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;

/**
 * Shows PAManagerCore.gameType as the menu badge text. Null or "0" clears the badge, so a zero is
 * never shown. Must run on the UI thread.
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
    }
}
