/*
 * Applies freshly loaded dashboard data on the main thread after hiding the loading dialog. If the
 * data is null or its return code is not "1", it dismisses the progress dialog and schedules a UI
 * refresh. Otherwise it stores the game type in the shared core and sets the notify badge from it.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.core.PAManagerCore;

class DashboardUpdateTask implements Runnable {
	final LoadDashboardRunnable owner;

	DashboardUpdateTask(LoadDashboardRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		PAManagerCore.getInstance().dialogView.hideLoadingDialog();
		if (this.owner.owner.dashboardData != null) {
			if (!this.owner.owner.dashboardData.responseData.getReturnCode()
					.equalsIgnoreCase("1")) {
				PAManagerCore.getInstance().progressDialogDismiss();
				this.owner.owner.scheduleUiRefresh();
				return;
			}
			PAManagerCore.getInstance().gameType = this.owner.owner.dashboardData
					.getGameType();
			// A null or "0" game type empties and hides the badge. Any other value is shown as its
			// text, so "3" shows "3".
			if (PAManagerCore.getInstance().gameType != null) {
				if (PAManagerCore.getInstance().gameType
						.equalsIgnoreCase("0")) {
					this.owner.owner.notifyCountText.setText("");
					this.owner.owner.notifyCountText
							.setVisibility(View.GONE);
				} else {
					this.owner.owner.notifyCountText
							.setText(PAManagerCore.getInstance().gameType);
					this.owner.owner.notifyCountText
							.setVisibility(View.VISIBLE);
				}
			} else {
				this.owner.owner.notifyCountText.setText("");
				this.owner.owner.notifyCountText.setVisibility(View.GONE);
			}
			// The top bar is refreshed only if it exists.
			if (this.owner.owner.mainActivity.topBar != null) {
				this.owner.owner.mainActivity.topBar.refresh();
			}
			// After the views are updated, the data and login state are applied, then the
			// dashboard scrolls back to the top.
			this.owner.owner.updateViews();
			this.owner.owner.applyLoadedData();
			this.owner.owner.applyLoginState();
			this.owner.owner.dashScroll.scrollTo(0, 0);
			return;
		}
		PAManagerCore.getInstance().progressDialogDismiss();
		this.owner.owner.scheduleUiRefresh();
	}
}
