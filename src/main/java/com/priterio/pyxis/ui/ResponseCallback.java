/*
 * Shows the reply to the current queued notification as a PushPopupDialog built from boltName and
 * the response text. On status 1 with a response, it acts only while PAMainActivity.instance is
 * set and AppLifecycle.foreground is false. The notification then gets status 2 and is removed
 * before the popup shows.
 */
package com.priterio.pyxis.ui;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.int_.NotificationQueue;
import com.priterio.pyxis.ui.challenge.PushPopupDialog;

import org.json.JSONObject;

class ResponseCallback implements ResultCallback {
    final SnsMessageHandler owner;

    private final String boltName;

    ResponseCallback(SnsMessageHandler handler, String boltName) {
        this.owner = handler;
        this.boltName = boltName;
    }

    @Override
    public void onResult(int status, JSONObject response) {
        if (status == 1 && response != null) {
            // A success that fails this check leaves the current notification queued and
            // unchanged.
            if (!((PAMainActivity.instance == null) || (AppLifecycle.foreground))) {
                NotificationQueue.currentNotification.setStatus(2);
                NotificationQueue.getInstance().removeCurrent();
                PushPopupDialog dialog = new PushPopupDialog(PAMainActivity.instance, this.boltName, response.toString(), null);
                try {
                    dialog.show();
                } catch (Exception ex) {
                    AppLifecycle.setEnabled(true);
                }
            }
        } else if (NotificationQueue.currentNotification.retryAllowed()) {
            NotificationQueue.currentNotification.setStatus(0);
        }
    }
}
