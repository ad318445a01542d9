/*
 * Loads dashboard data into the owning DashboardView. It then posts a DashboardUpdateTask to the
 * core's main handler to apply the data.
 */
package com.priterio.leo.core.ui;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAManagerCore;

class LoadDashboardRunnable implements Runnable
{
    final DashboardView owner;

    LoadDashboardRunnable(DashboardView dashboardView)
    {
        owner = dashboardView;
    }
    
    public void run()
    {
        try{
            owner.dashboardData = owner.loadDashboardData();
        }catch(Exception e){
            // On failure the data is reset to null, the error is logged and sent to BugSense, and
            // a UI refresh is scheduled. Execution then falls through to the shared tail.
            owner.dashboardData=null;
            Logger.print("Sam - PADashBoard:loadDataDashBoard:exception:"+e.toString());
            PAManagerCore.getInstance().progressDialogDismiss();
            owner.scheduleUiRefresh();
            BugSenseHandler.sendException(e);
        }
        
        // Runs on both paths, so after an exception the progress dialog is dismissed twice and the
        // update task is still posted with null data.
        PAManagerCore.getInstance().progressDialogDismiss();
        PAManagerCore.getInstance().mainHandler.post(new DashboardUpdateTask(this));
    }
}
