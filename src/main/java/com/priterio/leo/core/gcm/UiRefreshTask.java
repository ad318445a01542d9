/*
 * Runs on the main thread after NotifyCountTask and refreshes whatever the main activity is
 * showing; it does nothing if no main activity exists. Screen type 8 reloads the notification
 * screen. Every other type refreshes the top bar. Type 1 with a dialog view first records action 3
 * when the service's last message has "w" as its fifth character, then reloads the dialog view.
 */
package com.priterio.leo.core.gcm;

import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;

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
				mainActivity.getNotificationScreen().resetAndReload();
			} else {
				if (mainActivity.getScreenType() == 1) {
					if ((PAManagerCore
							.getInstance() != null)
							&& (PAManagerCore.getInstance().dialogView != null)) {
						String pushMessage = task.service.pushMessage;
						// The length check guards substring. For "abcdW" the fifth character
						// matches case-insensitively, so a win (action 3) is recorded.
						if (pushMessage != null && pushMessage.length() >= 5
								&& pushMessage.substring(4, 5).equalsIgnoreCase("w")) {
							PAManagerCore
									.getInstance().dialogView
									.recordAction(3);
						}
						PAManagerCore
								.getInstance().dialogView
								.reloadIfConnected();
					}
				}
				if (mainActivity.topBar != null) {
					mainActivity.topBar.refresh();
				}
			}
		}
	}
}
