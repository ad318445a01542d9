/*
 * Finishes an advergame on the thread that runs it. It clears the web view and runs a script that
 * resets localStorage's isFinished and stops xInterval, then saves the current PA score. It
 * restores the orientation if needed, swaps the progress dialog for the loading view and submits
 * the game and ad scores for the challenge. Afterwards it zeroes both scores and destroys the web
 * view, leaving webView null.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;

class SubmitScoreRunnable implements Runnable {
    final PAAdverGame game;

    SubmitScoreRunnable(final PAAdverGame game) {
        this.game = game;
    }

    @Override
    public void run() {
        // Any exception, such as a null webView, is logged and skips every later step,
        // including the score submission.
        try {
            game.webView.clearView();
            String method = "javascript:localStorage.setItem('isFinished','0');clearInterval(xInterval);";
            game.webView.loadUrl(method);
            // The game score is taken from PAManagerCore's PA score and saved before it is
            // submitted.
            game.gameScore = PAManagerCore.getInstance().getPaScore();
            PAManagerCore.saveScore(game.mainActivity, game.gameScore);
            // Uses the in-play score as the fallback ad score: for example, adScore 0 with
            // scorePlaying 40 becomes adScore 40 and scorePlaying 0. A positive adScore is left as
            // it is.
            if(game.adScore <= 0 && game.scorePlaying > 0){
                game.adScore = game.scorePlaying;
                game.scorePlaying = 0;
                Logger.print("Nathan - PAAdverGame - submitScoreAdvergame - adScore=" + game.adScore);
            }
            // Restores oldMode only if the orientation was switched earlier, then clears the flag
            // so it is not restored twice.
            if (game.isNeedSwitchMode) {
                game.mainActivity.setRequestedOrientation(game.oldMode);
                game.isNeedSwitchMode = false;
            }
            PAManagerCore.getInstance().progressDialogDismiss();
            PAMainActivity.getInstance().showLoadingView();
            PAManagerCore.getInstance().challengeSubmitGameScore(game.mainActivity, game.gameScore,
                    game.adScore);


            // hide webview
            game.adScore = 0;
            // Scores are zeroed only after challengeSubmitGameScore has received them.
            game.gameScore = 0;

            game.webView.clearFormData();
            game.webView.destroy();
            game.webView = null;
        } catch (Exception e) {
            Logger.print("SubmitScoreRunnable - run failed: " + e);
            e.printStackTrace();
        }
    }
}
