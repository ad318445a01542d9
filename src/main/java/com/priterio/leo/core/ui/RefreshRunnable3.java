/*
 * Runnable that asks the owner's main activity to show the sponsor chooser, the same action as
 * OpponentRefreshRunnable.
 */
package com.priterio.leo.core.ui;

class RefreshRunnable3 implements Runnable {

    final OpponentSelectView owner;

    RefreshRunnable3(OpponentSelectView object) {
        owner = object;
    }

    public void run() {
        owner.mainActivity.showSponsorChooser();
    }

}
