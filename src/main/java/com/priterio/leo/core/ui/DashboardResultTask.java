/*
 * Applies the outcome of DashboardLoadTask on the main thread. A return code of "1" applies the
 * loaded data; any other code dismisses the progress dialog and schedules a refresh.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;

class DashboardResultTask implements Runnable {
	final DashboardLoadTask owner;

	DashboardResultTask(DashboardLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Null data does nothing here, because the load task already scheduled the refresh.
		if (this.owner.owner.dashboardData != null) {
			if (this.owner.owner.dashboardData.responseData
					.getReturnCode().equalsIgnoreCase("1")) {
				this.owner.owner.applyLoadedData();
				return;
			}
			PAManagerCore.getInstance().progressDialogDismiss();
			this.owner.owner.scheduleUiRefresh();
		}
	}
}
