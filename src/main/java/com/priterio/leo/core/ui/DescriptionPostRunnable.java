/*
 * Runnable that posts an app request to friends through the outer view, using the description from
 * the listener's app-info task data as the message.
 */
package com.priterio.leo.core.ui;

class DescriptionPostRunnable implements Runnable {

    final FriendListView.AppInfoRequestListener holder;

    DescriptionPostRunnable(FriendListView.AppInfoRequestListener appInfoRequestListener) {
        holder = appInfoRequestListener;
    }

    public void run() {
        holder.outer.postAppRequestToFriends(holder.appInfoTask.getFbAppData().getDesc(), "");
    }
}
