/*
 * Background fetch of the next notification page: it asks for page listState+1 and stores the
 * answer in notifyResult, then posts LoadPageUiTask to apply it.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;

class LoadPageTask implements Runnable {
	final NotificationView owner;
	
	LoadPageTask(NotificationView parent){
		owner = parent;
	}

	@Override
	public void run() {
		try {
			owner.notifyResult = PocketArenaApi.getNotifyList(PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getToken(), owner.listState+1);
		}
		catch (Exception e) {
			// On failure the loading flag is cleared and the result dropped. No UI step is posted,
			// so the footer keeps whatever text it already had.
			e.printStackTrace();
			owner.backgroundLoading = false;
			owner.notifyResult = null;
			return;
		}
		
		PAManagerCore.getInstance().mainHandler.post(new LoadPageUiTask(this));
	}
}
