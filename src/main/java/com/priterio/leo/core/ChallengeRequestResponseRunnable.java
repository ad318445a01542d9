/*
 * Reads the friend-challenge response stored in core.xmlResponseData and picks one of three
 * outcomes. With return code "1" and a live main activity it marks the opponent's score as
 * pending, deletes the stored score and opens the challenge result screen. A non-success code or
 * missing activity posts ChallengeRequestErrorDialogRunnable, and a null response posts
 * ChallengeRequestNoResponseRunnable; both first dismiss the progress dialog.
 */
package com.priterio.leo.core;

import com.priterio.leo.R;

class ChallengeRequestResponseRunnable implements Runnable {
    final PAManagerCore core;

    ChallengeRequestResponseRunnable(PAManagerCore pCore) {
        this.core = pCore;
    }

    @Override
    public void run() {
        if (core.xmlResponseData != null) {
            if (core.xmlResponseData.getReturnCode().equals("1") && PAMainActivity.getInstance() != null) {
                // The return message is kept in gameEndMessage, while the result text set next
                // comes from resources.
                core.gameEndMessage = core.xmlResponseData.getReturnMsg();

                PAManagerCore.getInstance().setChallengeMessageResult(
                        PAMainActivity
                        .getInstance()
                        .getString(
                                R.string.pa_text_title_challenge_result));

                // The opponent PA score slot holds the pending-challenge text rather than a
                // number.
                PAManagerCore.getInstance().setOpponentPAScore(
                        PAMainActivity
                        .getInstance()
                        .getString(
                                R.string.pa_text_pending_challenge));

                Logger.print("Sam - challengeRequestFriendRunnalbeResponse -1- getOpponentName()="
                        + PAManagerCore.getInstance().getOpponentName()
                        + " getOpponentPAScore()="
                        + PAManagerCore.getInstance().getOpponentPAScore());
                // The score is deleted before showChallengeResult, the same order as on the
                // random-opponent path.
                PAManagerCore.deleteScore(PAMainActivity.getInstance());
                PAMainActivity.getInstance().showChallengeResult();
            } else {
                Logger.error("challengeSubmitScore",
                        core.xmlResponseData.getReturnMsg());
                core.progressDialogDismiss();
                PAManagerCore.getInstance().mainHandler.post(
                        new ChallengeRequestErrorDialogRunnable(this));
            }
        } else {
            Logger.print("Sam - challengeRequestFriendRunnalbeResponse is null");
            core.progressDialogDismiss();
            PAManagerCore.getInstance().mainHandler.post(
                    new ChallengeRequestNoResponseRunnable(this));
        }
    }
}
