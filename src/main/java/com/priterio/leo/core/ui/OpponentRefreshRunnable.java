/*
 * Runnable that asks the owner's main activity to show the sponsor chooser. It reads nothing else
 * from its owner.
 */
package com.priterio.leo.core.ui;

class OpponentRefreshRunnable implements Runnable {

    final OpponentSelectView owner;

    OpponentRefreshRunnable(OpponentSelectView object) {
        owner = object;
    }

    public void run() {
        owner.mainActivity.showSponsorChooser();
    }

}
