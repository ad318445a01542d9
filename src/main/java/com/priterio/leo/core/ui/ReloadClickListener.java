/*
 * Dialog button handler tied to DashboardErrorRunnable. A press asks the dashboard's main activity
 * to show the dashboard again.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class ReloadClickListener implements DialogInterface.OnClickListener {

    final DashboardErrorRunnable owner;

    ReloadClickListener(DashboardErrorRunnable object) {
        owner = object;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.owner.mainActivity.showDashboard();
    }

}
