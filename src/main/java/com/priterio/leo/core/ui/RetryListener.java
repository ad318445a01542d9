/*
 * Retry handler for the dashboard error dialog. A press reaches the dashboard through the error
 * runnable and calls reloadIfConnected on its selfView.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class RetryListener implements android.content.DialogInterface.OnClickListener {
    final DashboardErrorRunnable owner;

    RetryListener(DashboardErrorRunnable errorRunnable) {
        owner = errorRunnable;
    }
    
    public void onClick(DialogInterface dialoginterface, int i)
    {
        owner.owner.selfView.reloadIfConnected();
    }
}
