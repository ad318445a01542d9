/*
 * Updates the leaderboard's reset countdown text once per call, on the UI thread.
 */
package com.priterio.pyxis.ui.account;

class CountdownTickRunnable implements Runnable {
	final CountdownTask task;
	CountdownTickRunnable(CountdownTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task.view.resetTimeMillis >= 0) {
			int hours;
			int minutes;
			// The value is split as seconds: 3725 gives 5 seconds and a remainder of 62, so the
			// text is 1 : 2 : 5, with no zero padding. Once the value falls below zero, nothing
			// changes.
			int seconds = (int) (task.view.resetTimeMillis % 60);
			int remainder = (int) (task.view.resetTimeMillis / 60);
			hours = remainder / 60;
			minutes = remainder % 60;
			task.view.resetTimeText.setText(hours + " : " + minutes + " : " + seconds);
			task.view.resetTimeMillis = task.view.resetTimeMillis - 1;
		}
	}
}
