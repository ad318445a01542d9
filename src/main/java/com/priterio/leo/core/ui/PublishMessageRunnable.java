package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;

/**
 * Posted to mainHandler, so the Google+ share (postToGooglePlus) runs on the main thread. dialog is not used in run.
 */
class PublishMessageRunnable implements Runnable {
    private final String message;

    final ChallengeResultDialog dialog;

    PublishMessageRunnable(ChallengeResultDialog dialog, String message) {
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void run() {
        PAManagerCore.getInstance().sessionManager.postToGooglePlus(this.message);
    }
}
