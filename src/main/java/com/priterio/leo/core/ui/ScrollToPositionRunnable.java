/*
 * Smoothly scrolls the list view of the click listener's owner to that owner's stored
 * selectedIndex.
 */
package com.priterio.leo.core.ui;

class ScrollToPositionRunnable implements Runnable {
    final AdverGamesItemClickListener owner;

    ScrollToPositionRunnable(AdverGamesItemClickListener adversgamesitemclicklistener)
    {
        owner = adversgamesitemclicklistener;
    }

    public void run()
    {
        owner.owner.listView.smoothScrollToPosition(owner.owner.selectedIndex);
    }
}
