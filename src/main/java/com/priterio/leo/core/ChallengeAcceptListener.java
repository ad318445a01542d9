/*
 * Handles the accept button of a challenge dialog: when online it records the challenge id and
 * type on the manager singleton and starts the challenge game, otherwise it shows the
 * no-connection dialog.
 */
package com.priterio.leo.core;

import android.content.Context;
import android.content.DialogInterface;

class ChallengeAcceptListener implements
DialogInterface.OnClickListener {
final ChallengeDialogRunnable parent;
private final String challengeId;
private final Context context;

ChallengeAcceptListener(ChallengeDialogRunnable pParent, String pChallengeId, Context pContext) {
    this.parent = pParent;
    this.challengeId = pChallengeId;
    this.context = pContext;
}

@Override
public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    if (parent.core.isInternetConnected()) {
        if (parent.core.isLimitedChallengeGuestAccount()) {
            parent.core.isStartPocketArenaGame = true;
        }
        // Id and type are stored before startChallengeGame, which receives only the context and so
        // finds both on the singleton.
        PAManagerCore.getInstance().setChallengeId(challengeId);
        PAManagerCore.getInstance().setChallengeType(3);
        PAManagerCore.getInstance().startChallengeGame(context);
    } else {
        parent.core.showNoConnecionDialog(context);
    }
}

}
