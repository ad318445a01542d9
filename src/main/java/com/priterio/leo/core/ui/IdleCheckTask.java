/*
 * Timer task that refreshes the notification list and the top bar, but only while the activity
 * reports screen type 8.
 */
package com.priterio.leo.core.ui;

import java.util.TimerTask;

class IdleCheckTask extends TimerTask {
	final NotificationView owner;
	
	IdleCheckTask(NotificationView parent){
		owner = parent;
	}

	@Override
	public void run() {
		if (owner.activity.getScreenType() == 8){			
			owner.refreshOnUi();
			owner.activity.topBar.refresh();
		}		
	}

}
