package com.priterio.leo.core.ui;

class RefreshRunnable3 implements Runnable {

    final SelectOpponentFriendsView owner;

    RefreshRunnable3(SelectOpponentFriendsView object) {
        owner = object;
    }

    /**
     * Hands control to the activity's sponsor chooser screen.
     */
    public void run() {
        owner.mainActivity.showSponsorChooser();
    }

}
