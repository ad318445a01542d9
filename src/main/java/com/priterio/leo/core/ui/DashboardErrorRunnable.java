/*
 * Builds and shows the dashboard's connection-error dialog when run. The left button gets
 * RetryListener, which calls reloadIfConnected on the dashboard. The right button gets
 * EmptyClickListener, whose click runs no code.
 */
package com.priterio.leo.core.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;

class DashboardErrorRunnable implements Runnable
{
    final DashboardView owner;

    DashboardErrorRunnable(DashboardView dashboardView)
    {
        owner = dashboardView;
    }
    
    public void run()
    {
        // Any exception while building or showing the dialog is caught and dropped, so the caller
        // sees no error and no dialog appears.
        try{
            CustomAlertDialog alertDialog = new CustomAlertDialog(owner.mainActivity);
            // Clears the window's default background so that only the dialog's own content is
            // drawn.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setTitleText(owner.mainActivity.getString(R.string.pa_msg_error));
            alertDialog.setMessageText(owner.mainActivity.getString(R.string.pa_msg_connect_server_error));
            alertDialog.setLeftButton(owner.mainActivity.getString(R.string.pa_msg_retry), new RetryListener(this));
            alertDialog.setRightButton(owner.mainActivity.getString(R.string.pa_msg_cancel), new EmptyClickListener(this));
            alertDialog.show();
        } catch(Exception e) {
        }
    }
    
}
