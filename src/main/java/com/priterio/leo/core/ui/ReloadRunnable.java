package com.priterio.leo.core.ui;

class ReloadRunnable implements Runnable {

    final SelectOpponentFriendsView owner;

    ReloadRunnable(SelectOpponentFriendsView object) {
        owner = object;
    }

    /**
     * Hands control to the activity's challenge-result sponsor screen.
     */
    public void run() {
        owner.mainActivity.showChallengeResultSponsor();
    }

}
