/*
 * When the rewards screen is visible, hides its progress indicator and refreshes the top bar;
 * otherwise it does nothing.
 */
package com.priterio.leo.core;

class HideDialogTask implements Runnable {

	private final PAMainActivity activity;
	
	HideDialogTask(PAMainActivity act)
	{
		activity = act;
	}
	
	@Override
	public void run() {
		if (activity.getRewardsScreen().isShown())
		{
			activity.getRewardsScreen().hideProgress();
			activity.topBar.refresh();
		}
	}
}
