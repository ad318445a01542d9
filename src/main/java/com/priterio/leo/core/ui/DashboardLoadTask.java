/*
 * Loads the dashboard data on a worker thread into the owner's dashboardData, then posts
 * DashboardResultTask to the main handler. On an exception the data is set to null, the progress
 * dialog is dismissed, a UI refresh is scheduled and the error is reported.
 */
package com.priterio.leo.core.ui;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;

class DashboardLoadTask implements Runnable {
	final DashboardView owner;

	DashboardLoadTask(DashboardView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			this.owner.dashboardData = PocketArenaApi.getDashBoard2(
					PAManagerCore.getInstance().accountData.getUserId(),
					PAManagerCore.getInstance().accountData.getToken());
		} catch (Exception ex) {
			this.owner.dashboardData = null;
			Logger.print("Morgan - PADashBoard:loadDataDashBoard:exception:"
					+ ex.toString());
			PAManagerCore.getInstance().progressDialogDismiss();
			this.owner.scheduleUiRefresh();
			BugSenseHandler.sendException(ex);
		}
		// These steps run after the catch as well, so the progress dialog is always dismissed and
		// the result task is always posted.
		PAManagerCore.getInstance().progressDialogDismiss();
		PAManagerCore.getInstance().mainHandler
				.post(new DashboardResultTask(this));
	}
}
