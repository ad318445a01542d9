package com.priterio.leo.core.gcm;

import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;

/**
 * Runs on the main thread. The activity is read again because it may have closed since the task
 * started.
 */
class UiRefreshTask implements Runnable {

	final NotifyCountTask task;

	UiRefreshTask(NotifyCountTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		PAMainActivity mainActivity = PAMainActivity.getInstance();
		if (mainActivity != null) {
			if (mainActivity.getScreenType() == 8) {
				mainActivity.getNotificationScreen().refresh();
			} else {
				if (mainActivity.getScreenType() == 1) {
					if ((PAManagerCore
							.getInstance() != null)
							&& (PAManagerCore.getInstance().dialogView != null)) {
						String pushMessage = task.service.pushMessage;
						// The length check guards substring. For "abcdW" the fifth character
						// matches case-insensitively, so tab 3 is selected.
						if (pushMessage != null && pushMessage.length() >= 5
								&& pushMessage.substring(4, 5).equalsIgnoreCase("w")) {
							PAManagerCore
									.getInstance().dialogView
									.selectTab(3);
						}
						PAManagerCore
								.getInstance().dialogView
								.refresh();
					}
				}
				if (mainActivity.topBar != null) {
					mainActivity.topBar.refresh();
				}
			}
		}
	}
}
