/*
 * Opens the main menu when the dashboard's action view is clicked.
 */
package com.priterio.leo.core.ui;

import android.view.View;

class DashboardActionClickListener implements View.OnClickListener {
	final DashboardView dashboard;

	DashboardActionClickListener(DashboardView aDashboard) {
		dashboard = aDashboard;
	}

	@Override
	public void onClick(View v) {
		dashboard.mainActivity.showMainMenu();
	}
}
