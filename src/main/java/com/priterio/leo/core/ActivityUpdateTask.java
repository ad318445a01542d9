/*
 * Runnable that, when run, makes the stored main activity show its event info dialog.
 */
package com.priterio.leo.core;

class ActivityUpdateTask implements Runnable {

	private final PAMainActivity activity;
	
	ActivityUpdateTask(PAMainActivity act)
	{
		activity = act;
	}
	
	@Override
	public void run() {
		activity.showEventInfoDialog();
	}
}
