/*
 * Runnable that smoothly scrolls the owner's leaderboard list to its selected position.
 */
package com.priterio.leo.core.ui;

class ScrollToPositionTask implements Runnable {
	final LeaderboardItemClickListener listener;

	ScrollToPositionTask(LeaderboardItemClickListener ancestor) {
		this.listener = ancestor;
	}

	@Override
	public void run() {
		// The position is read when the task runs, not when it is created.
		listener.owner.leaderboardList
				.smoothScrollToPosition(listener.owner.selectedPosition);
	}

}
