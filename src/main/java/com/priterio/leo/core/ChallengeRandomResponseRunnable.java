/*
 * Turns the random-opponent challenge response held in core.challengeData into the challenge
 * result screen or an error dialog. Return code "1" with a live main activity leads to the result
 * screen. When the message is PENDING the opponent gets placeholder data; for any other message
 * the scores and opponent details are copied into the core. A null response posts
 * RandomErrorDialogRunnable and any other response posts RandomErrorRetryDialogRunnable, each
 * after the progress dialog is dismissed.
 */
package com.priterio.leo.core;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.R;

class ChallengeRandomResponseRunnable implements Runnable {
    final PAManagerCore core;

    ChallengeRandomResponseRunnable(PAManagerCore pCore) {
        this.core = pCore;
    }

    @Override
    public void run() {
        if (core.challengeData != null) {
            // The result screen needs the main activity, so a success code arriving with no
            // activity instance also falls to the error branch below.
            if (core.challengeData.getReturnCode().equals("1") && PAMainActivity.getInstance() != null) {
                core.gameEndMessage = core.challengeData.getReturnMsg();
                Logger.print("Sam - challengeRandomOpponentRunnaleResponse - mGameEndMessage=" + core.gameEndMessage);

                // PENDING, matched in any case, clears the opponent photo and URL and passes the
                // random-opponent and pending-challenge strings with "0" to setSelectItemOpponent.
                if (core.gameEndMessage.equalsIgnoreCase("PENDING")) {
                    PAManagerCore.getInstance().setOpponentPhoto(null);
                    PAManagerCore.getInstance().setOpponentPhotoURL("");

                    PAManagerCore.getInstance().setChallengeMessageResult(
                            PAMainActivity.getInstance().getString(R.string.pa_text_title_challenge_result));

                    PAManagerCore.getInstance().setSelectItemOpponent(null, PAMainActivity.getInstance().getString(R.string.pa_text_random_opponent),
                            PAMainActivity.getInstance().getString(R.string.pa_text_pending_challenge), "0");

                    Logger.print("Sam - challengeRandomOpponentRunnaleResponse -1- getOpponentName()="
                            + PAManagerCore.getInstance().getOpponentName() + " getOpponentPAScore()="
                            + PAManagerCore.getInstance().getOpponentPAScore());

                    // The stored score is deleted before the result screen is shown, in this
                    // branch and in the scored branch below.
                    PAManagerCore.deleteScore(PAMainActivity.getInstance());
                    PAMainActivity.getInstance().showChallengeResult();
                } else {
                    try {
                        // Integer.valueOf throws NumberFormatException for a null or non-numeric
                        // score such as "12a". The catch then reports it and only dismisses the
                        // progress dialog, so no result screen appears, and fields assigned before
                        // the failing line keep their new values.
                        core.paScore = Integer.valueOf(core.challengeData.getPascore()).intValue();
                        core.adScore = Integer.valueOf(core.challengeData.getAdscore())
                                .intValue();
                        core.opponentId = core.challengeData.getOpponentId();
                        core.opponentName = core.challengeData.getOpponentName();
                        core.opponentAdScore = core.challengeData.getOpponentAdScore();
                        core.opponentPAScore = core.challengeData.getOpponentPaScore();
                        core.setOpponentPhotoURL(core.challengeData.getOpponentPhoto());
                        // The opponent counts as a friend only when the flag is "1" in any case; a
                        // null flag throws and ends up in the catch.
                        core.setOpponentIsFriend(core.challengeData.getIsFriend()
                                .equalsIgnoreCase("1") ? true : false);
                        // The server's word is wrapped into the result text, e.g. "WIN" becomes
                        // "YOU WIN !".
                        PAManagerCore.getInstance().setChallengeMessageResult(
                                "YOU " + core.challengeData.getMessageChallenge() + " !");
                        Logger.print("Sam - challengeRandomOpponentRunnaleResponse -2- mPaScore="
                                + core.paScore + " mAdScore=" + core.adScore
                                + " OpponentName=" + core.opponentName
                                + " OpponentPAScore=" + core.opponentPAScore
                                + " mAdOpponentScore=" + core.opponentAdScore);
                        PAManagerCore.deleteScore(PAMainActivity.getInstance());
                        PAMainActivity.getInstance()
                                .showChallengeResult();
                    } catch (Exception localException) {
                        BugSenseHandler.sendException(localException);
                        localException.printStackTrace();
                        core.progressDialogDismiss();
                    }
                }
            } else {
                Logger.print("Sam - PAManagerCore - challengeRandomOpponentRunnaleResponse - MessageReturn="
                        + core.challengeData.getReturnMsg());
                // The progress dialog is closed first, and the retry dialog is posted to
                // mainHandler rather than built inline.
                core.progressDialogDismiss();
                PAManagerCore.getInstance().mainHandler.post(
                        new RandomErrorRetryDialogRunnable(this));
            }
        } else {
            Logger.print("Sam - PAManagerCore - challengeRandomOpponentRunnaleResponse - mXmlOpponentReponseData = null");
            core.progressDialogDismiss();
            PAManagerCore.getInstance().mainHandler.post(
                    new RandomErrorDialogRunnable(this));
        }
    }
}
