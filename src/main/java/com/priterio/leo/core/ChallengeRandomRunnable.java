/*
 * Requests a challenge against a random opponent, then passes control to the main thread. The
 * request uses the core's paScore, adScore and adID together with the stored user ID and password.
 */
package com.priterio.leo.core;

class ChallengeRandomRunnable implements Runnable {


    final PAManagerCore core;

    ChallengeRandomRunnable(PAManagerCore core1) {
        core = core1;
    }

    @Override
    public void run() {
        Logger.print("Morgan - PAManagerCore - challengeType - CHALLENGE_TYPE_RANDOM - Request - 1");
        core.challengeData = PocketArenaApi.challengeRandomOpponent(core.paScore, core.adScore, PAManagerCore.getInstance().accountData.getPassword(), PAManagerCore.getInstance().accountData.getUserId(), core.adID);
        Logger.print("Morgan - PAManagerCore - challengeType - CHALLENGE_TYPE_RANDOM - Request - 2");
        // challengeData is assigned before the post, so guestAccountRunnable on the main handler
        // reads this response.
        core.mainHandler.post(core.guestAccountRunnable);
    }
}
