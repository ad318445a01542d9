/*
 * Timer task that on each run posts one countdown tick to the UI thread of the leaderboard view's
 * context, which must be an Activity.
 */
package com.priterio.pyxis.ui.account;

import android.app.Activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final LeaderboardView view;
	CountdownTask(LeaderboardView view) {
		this.view = view;
	}

	@Override
	public void run() {
		((Activity) view.getContext()).runOnUiThread(new CountdownTickRunnable(this));
	}
}
