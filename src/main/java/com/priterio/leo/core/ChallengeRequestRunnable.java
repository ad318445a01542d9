/*
 * Sends the friend challenge with the core's scores, the opponent id, the account's user id and
 * password and the ad id, and stores the reply in core.xmlResponseData.
 */
package com.priterio.leo.core;

class ChallengeRequestRunnable implements Runnable {
    final PAManagerCore core;

    ChallengeRequestRunnable(PAManagerCore pCore) {
        this.core = pCore;
    }

    @Override
    public void run() {
        Logger.print("Sam - challengeRequestFriendRunnalbeRequest - ChallengeId="
                + core.getChallengeId() + " OpponentId="
                + core.getOpponentId() + " OpponentName="
                + core.getOpponentName());
        core.xmlResponseData = PocketArenaApi.challengeFriend(core.paScore, core.adScore,
                PAManagerCore.getInstance().getOpponentId(), PAManagerCore
                .getInstance().accountData.getUserId(), PAManagerCore
                .getInstance().accountData.getPassword(), core.adID);
        // This is posted only after the reply is stored, so whatever core.gameInfoRunnable reads
        // from xmlResponseData is this reply, null included.
        core.mainHandler.post(core.gameInfoRunnable);
    }
}
