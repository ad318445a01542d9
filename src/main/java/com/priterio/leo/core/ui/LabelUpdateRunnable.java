/*
 * Copies the dashboard's timeText into its countdown label. It shows the reset-time row only when
 * isEvent or hasFriends is set, and it touches views, so it must run on the UI thread.
 */
package com.priterio.leo.core.ui;

import android.view.View;

class LabelUpdateRunnable implements Runnable {
	final DashboardView instance;

	LabelUpdateRunnable(DashboardView dashboard) {
		this.instance = dashboard;
	}

	public void run() {
		this.instance.resetCountdownText.setText(this.instance.timeText);
		if (this.instance.isEvent || this.instance.hasFriends) {
			this.instance.resetTimeLayout.setVisibility(View.VISIBLE);
		} else {
			this.instance.resetTimeLayout.setVisibility(View.GONE);
		}
	}
}
