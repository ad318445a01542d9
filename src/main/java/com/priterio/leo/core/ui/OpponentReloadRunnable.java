/*
 * Runnable that calls showChallengeResultSponsor on the owner's main activity. It reads no other
 * owner state.
 */
package com.priterio.leo.core.ui;

class OpponentReloadRunnable implements Runnable {

    final OpponentSelectView owner;

    OpponentReloadRunnable(OpponentSelectView object) {
        owner = object;
    }

    public void run() {
        owner.mainActivity.showChallengeResultSponsor();
    }

}
