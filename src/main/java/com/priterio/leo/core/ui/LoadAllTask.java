/*
 * Background request that deletes all notifications, sending "all" with notify id "-1". A return
 * code of "1" posts LoadAllSuccess to the main handler, and anything else posts LoadAllError.
 */
package com.priterio.leo.core.ui;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.PAXmlResponseData;

class LoadAllTask implements Runnable {
	final NotificationView owner;
	
	LoadAllTask(NotificationView parent){
		owner = parent;
	}

	@Override
	public void run() {
		try {
			PAXmlResponseData responseData = new PAXmlResponseData();
			responseData = PocketArenaApi.deleteNotification("all", PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getToken(), "-1");
			// Any code other than "1", and any exception thrown by the request, both lead to the
			// error step.
			if (responseData.getReturnCode().equals("1")){
				PAManagerCore.getInstance().mainHandler.post(new LoadAllSuccess(this));
			}
			else{				
				PAManagerCore.getInstance().mainHandler.post(new LoadAllError(this));
			}
		} catch (Exception ee){
			BugSenseHandler.sendException(ee);
			ee.printStackTrace();
			PAManagerCore.getInstance().mainHandler.post(new LoadAllError(this));
		}
		
		// Runs on this background thread after either branch, and can run before the posted
		// main-thread step does.
		owner.clearAdapterUi();
	}
}
