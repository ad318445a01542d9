/*
 * Dialog button listener that first sets the challenge result message to the
 * pa_text_title_challenge_result string. It then submits the core's current PA score and ad score
 * as a challenge score. Both calls go through the PAManagerCore singleton and the static
 * PAMainActivity.instance.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

import com.priterio.leo.R;

class SubmitChallengeScoreClickListener implements DialogInterface.OnClickListener {
    final PAMainActivity activity;

    SubmitChallengeScoreClickListener(PAMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        Logger.print("Sam - PAMainActivity - showConfirmPlaySponsorGame - submitGameScore");
        PAManagerCore.getInstance().setChallengeMessageResult(PAMainActivity.instance.getString(R.string.pa_text_title_challenge_result));
        PAManagerCore.getInstance().challengeSubmitGameScore(PAMainActivity.instance, PAManagerCore.getInstance().getPaScore(), PAManagerCore.getInstance().getAdScore());
    }
}
