/*
 * Applies the server's reply to a challenge accept request, which is held in the shared
 * core.challengeData, to the shared PAManagerCore state and then moves the UI on. When the return
 * code is "1" and the main activity exists, it copies the scores, the opponent and next-opponent
 * details and the result message into core, deletes the saved score and shows the challenge
 * result. Otherwise it dismisses the progress dialog and posts an error dialog to the main
 * handler. It reads whatever challengeData holds when it runs.
 */
package com.priterio.leo.core;

import com.bugsense.trace.BugSenseHandler;

class ChallengeAcceptResponseTask implements Runnable {
	final PAManagerCore core;

	ChallengeAcceptResponseTask(PAManagerCore core) {
		this.core = core;
	}

	@Override
	public void run() {
		// A null challengeData means the request gave no reply. That branch posts
		// LoginErrorDialogTask, not the challenge error dialog.
		if (core.challengeData != null) {
			// Both conditions are needed because the activity is used below to delete the score
			// and show the result. Any code other than "1" falls to the challenge error branch.
			if (core.challengeData.getReturnCode().equals("1") && PAMainActivity.getInstance() != null) {
				core.gameEndMessage = core.challengeData.getReturnMsg();
				Logger.print("Jordan - challengeAcceptFriendRunnalbeResponse - mGameEndMessage=" + core.gameEndMessage);
				try {
					// A non-numeric score string throws NumberFormatException here. The catch then
					// reports it and dismisses the progress dialog, and gameEndMessage stays set.
					core.paScore = Integer.valueOf(core.challengeData.getPascore());
					core.adScore = Integer.valueOf(core.challengeData.getAdscore()).intValue();

					core.opponentId = core.challengeData.getOpponentId();
					core.opponentName = core.challengeData.getOpponentName();
					core.opponentAdScore = core.challengeData.getOpponentAdScore();
					core.opponentPAScore = core.challengeData.getOpponentPaScore();
					core.opponentPhotoURL = core.challengeData.getOpponentPhoto();

					core.isNextCompete = core.challengeData.getIsNextCompete();
					core.nextUserID = core.challengeData.getNextCompeteNo();
					core.nextUserNickName = core.challengeData.getNextUserNickName();
					core.nextUserURL = core.challengeData.getNextUserImg();
					// The server's challenge text T becomes "YOU T !".
					PAManagerCore.getInstance().setChallengeMessageResult("YOU " + core.challengeData.getMessageChallenge() + " !");

					Logger.print("Jordan - challengeAcceptFriendRunnalbeResponse -2- mPaScore=" + core.paScore + " mAdScore=" + core.adScore + " OpponentName=" + core.opponentName
							+ " OpponentPAScore=" + core.opponentPAScore + " mAdOpponentScore=" + core.opponentAdScore + " mIsNextCompete=" + core.isNextCompete + " mNextUserId="
							+ core.nextUserID + " mNextUserNickName=" + core.nextUserNickName);

					// The saved score is deleted only after every field above has parsed and been
					// copied, so a parse failure leaves it in place.
					PAManagerCore.deleteScore(PAMainActivity.getInstance());
					PAMainActivity.getInstance().showChallengeResult();
				} catch (Exception e) {
					BugSenseHandler.sendException(e);
					e.printStackTrace();
					core.progressDialogDismiss();
				}
			} else {
				Logger.error("challengeSubmitScore", core.challengeData.getMessageChallenge());
				core.progressDialogDismiss();
				PAManagerCore.getInstance().mainHandler.post(new ChallengeErrorDialogTask(this));

			}
		} else {
			Logger.print("Jordan - mXmlOpponentReponseData is null");
			core.progressDialogDismiss();
			PAManagerCore.getInstance().mainHandler.post(new LoginErrorDialogTask(this));
		}
	}
}
