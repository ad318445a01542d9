/*
 * Main-thread follow-up to RegisterUserTask. When account data exists, it sends the saved push
 * registration id, saves the account, and completes signup. It then hides the progress dialog.
 * Next, it starts the game flow if both account and public data exist; otherwise it shows the
 * no-connection dialog and exits to the game.
 */
package com.priterio.leo.core;

import com.priterio.leo.core.gcm.GcmPreferences;

class GuestAccountCreatedTask implements Runnable {
    final RegisterUserTask owner;

    GuestAccountCreatedTask(RegisterUserTask owner) {
        this.owner = owner;
    }

    public void run() {
        if(this.owner.core.accountData != null) {
            this.owner.core.sendPushID(GcmPreferences.getRegistrationId(this.owner.core.appContext));
            this.owner.core.sessionManager.saveAccount(this.owner.core.accountData);
            // Signup is completed only for a reply with code "0" and message "SIGNUP". Any other
            // reply gets only the save above. The resultData null check comes first, so
            // getReturnMsg is never called on a missing result.
            if(this.owner.core.accountData.resultData != null && this.owner.core.accountData.getReturnCode().equalsIgnoreCase("0") && this.owner.core.accountData.resultData.getReturnMsg().equalsIgnoreCase("SIGNUP")) {
                this.owner.core.sessionManager.completeSignup(this.owner.core.accountData);
            }
        }

        this.owner.core.progressDialogDismiss();
        // Both account data and public data must be set to continue; if either is missing, the
        // flow takes the no-connection path.
        if(this.owner.core.accountData != null && this.owner.core.publicData != null) {
            Logger.info("TESET", "Alex go PA createGuestAccount 1");
            PAMainActivity.getInstance().startGameFlow();
        } else {
            Logger.info("TESET", "Alex go PA createGuestAccount 2");
            PAManagerCore.getInstance().showNoConnecionDialog(this.owner.core.appContext);
            if(PAMainActivity.getInstance() != null) {
                PAMainActivity.getInstance().exitToGame();
            }
        }

    }
}
