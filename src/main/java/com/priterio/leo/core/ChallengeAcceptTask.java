/*
 * Sends the challenge accept request with the core's current scores, challenge id, account
 * credentials and ad id, and stores the synchronous reply in core.challengeData. It then posts
 * core.gameListRunnable to the main handler.
 */
package com.priterio.leo.core;

class ChallengeAcceptTask implements Runnable {
	final PAManagerCore core;

	ChallengeAcceptTask(PAManagerCore core) {
		this.core = core;
	}

	@Override
	public void run() {
		Logger.print("Jordan - challengeAcceptFriendRunnalbeRequest - mPaScore=" + core.paScore + " mAdScore=" + core.adScore + " ChallengeId=" + core.getChallengeId()
				+ " OpponentId=" + core.getOpponentId() + " OpponentName=" + core.getOpponentName());
		core.challengeData = PocketArenaApi.acceptChallenge(core.paScore, core.adScore, core.getChallengeId(), PAManagerCore.getInstance().accountData.getUserId(),
				PAManagerCore.getInstance().accountData.getUserKey(), core.adID);
		// Posted even when the reply is null, so the posted task must cope with a null
		// challengeData.
		core.mainHandler.post(core.gameListRunnable);
	}
}
