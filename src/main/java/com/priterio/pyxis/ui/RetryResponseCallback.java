/*
 * Shows a ChallengeResultDialog for the reply to the current queued notification. On status 1 with
 * a response, it acts only while PAMainActivity.instance is set and AppLifecycle.foreground is
 * false. Any other result resets the notification's status to 0 when retryAllowed() permits it.
 */
package com.priterio.pyxis.ui;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.int_.NotificationQueue;
import com.priterio.pyxis.ui.challenge.ChallengeResultDialog;

import org.json.JSONObject;

class RetryResponseCallback implements ResultCallback {
    final SnsMessageHandler owner;

    RetryResponseCallback(SnsMessageHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onResult(int status, JSONObject response) {
        if (status == 1 && response != null) {
            // Disables AppLifecycle before showing the result dialog; a failed show is swallowed,
            // and AppLifecycle is then enabled again.
            if (!((PAMainActivity.instance == null) || (AppLifecycle.foreground))) {
                AppLifecycle.setEnabled(false);
                // The notification is marked with status 2 and dequeued before the dialog is
                // built, so it is gone from the queue even if show throws.
                NotificationQueue.currentNotification.setStatus(2);
                NotificationQueue.getInstance().removeCurrent();
                ChallengeResultDialog resultDialog = new ChallengeResultDialog(PAMainActivity.instance, response, null);
                try {
                    resultDialog.show();
                } catch (Exception ex) {
                    AppLifecycle.setEnabled(true);
                }
            }
        } else if (NotificationQueue.currentNotification.retryAllowed()) {
            NotificationQueue.currentNotification.setStatus(0);
        }
    }
}
