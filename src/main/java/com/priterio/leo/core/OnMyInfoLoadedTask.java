/*
 * Main-thread follow-up to LoadMyInfoTask. It saves the account only if the core's gpsSent flag is
 * set, then clears the flag so a later load does not save again. It hides the progress dialog. It
 * then starts the game flow when both account and public data are present; otherwise it shows the
 * network error dialog and exits to the game.
 */
package com.priterio.leo.core;

class OnMyInfoLoadedTask implements Runnable {
    final LoadMyInfoTask loader;

    OnMyInfoLoadedTask(LoadMyInfoTask loader) {
        this.loader = loader;
    }

    public void run() {
        if(this.loader.core.gpsSent) {
            this.loader.core.sessionManager.saveAccount(this.loader.core.accountData);
        }

        this.loader.core.gpsSent = false;
        this.loader.core.progressDialogDismiss();
        if(this.loader.core.accountData != null && this.loader.core.publicData != null) {
            PAMainActivity.getInstance().startGameFlow();
        } else {
            PAManagerCore.getInstance().showNetworkErrorDialog(this.loader.core.appContext);
            if(PAMainActivity.getInstance() != null) {
                PAMainActivity.getInstance().exitToGame();
            }
        }

    }
}
