/*
 * TimerTask that runs on the Timer's thread and posts a new CountdownTask2 to the UI thread; the
 * owner's context must be an Activity or the cast throws.
 */
package com.priterio.pyxis.ui.account;

import android.app.Activity;

import java.util.TimerTask;

class UiThreadTimerTask extends TimerTask {

	final LeaderboardView	owner;

	UiThreadTimerTask(LeaderboardView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		((Activity) owner.getContext()).runOnUiThread(new CountdownTask2(this));

	}

}
