/*
 * Runnable that calls showChallengeResultSponsor on the owner's main activity, the same action as
 * OpponentReloadRunnable.
 */
package com.priterio.leo.core.ui;

class ReloadRunnable implements Runnable {

    final OpponentSelectView owner;

    ReloadRunnable(OpponentSelectView object) {
        owner = object;
    }

    public void run() {
        owner.mainActivity.showChallengeResultSponsor();
    }

}
