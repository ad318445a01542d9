/*
 * Dialog button listener with an empty onClick. It is the cancel action of the dashboard error
 * dialog, and the press runs no code.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class EmptyClickListener implements android.content.DialogInterface.OnClickListener {
    final DashboardErrorRunnable owner;

    EmptyClickListener(DashboardErrorRunnable errorRunnable) {
        owner = errorRunnable;
    }
    
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
