package com.priterio.leo.core;

import android.content.Context;

import com.priterio.leo.R;

/**
 * Shows an incoming challenge: Cancel only closes the dialog, Accept starts the game for it.
 */
class ChallengeDialogRunnable implements Runnable {
    final PAManagerCore core;
    private final Context context;
    private final String challengerName;
    private final String challengeId;

    ChallengeDialogRunnable(PAManagerCore pCore, Context pContext, String name, String pChallengeId) {
        this.core = pCore;
        this.context = pContext;
        this.challengerName = name;
        this.challengeId = pChallengeId;
    }

    @Override
    public void run() {
        CustomAlertDialog dialog = core.sessionManager.createAlertDialog(context,
                context.getString(R.string.pa_text_challenge), challengerName);
        dialog.setLeftButton(context.getString(R.string.pa_msg_cancel), null);
        dialog.setRightButton(context.getString(R.string.pa_text_accept),
                new ChallengeAcceptListener(this, challengeId, context));
        dialog.show();
    }
}
