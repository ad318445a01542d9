/*
 * Fetches the first page of notifications on a worker thread into the view's notifyResult. On
 * failure notifyResult is left null, and the error is logged and reported to BugSense. The
 * fetching flag blocks overlapping runs and is cleared only by NotificationUiUpdater.
 */
package com.priterio.leo.core.ui;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;

class NotificationFetchTask implements Runnable {
    final NotificationView view;

    NotificationFetchTask(NotificationView notificationView) {
        view = notificationView;
    }

    @Override
    public void run() {
        if (!view.fetching) {
            view.fetching = true;

            try {
                view.notifyResult = PocketArenaApi.getNotifyList(PAManagerCore.getInstance().accountData.getSessionId(), PAManagerCore.getInstance().accountData.getPassword(), 1);
            } catch (Exception e) {
                view.notifyResult = null;
                Logger.info("PADebug", "PANotification:getNotify:exception:" + e.toString());
                BugSenseHandler.sendException(e);
            }

            // Posted even on failure, since the updater is what shows the error text and clears
            // fetching.
            PAManagerCore.getInstance().mainHandler.post(new NotificationUiUpdater(this));


        }

    }
}
