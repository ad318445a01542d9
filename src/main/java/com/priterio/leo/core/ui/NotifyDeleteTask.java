/*
 * Background step that sends an acceptFriend request for the user id stored in one notification
 * item. Return code "1" posts NotifyDeleteSuccess, and any other code or an exception posts
 * NotifyDeleteError. The notification itself is deleted by NotifyDeleteSuccess, so that happens
 * only after the accept has succeeded.
 */
package com.priterio.leo.core.ui;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.PANotifyItemData;
import com.priterio.leo.core.data.PAXmlResponseData;

class NotifyDeleteTask implements Runnable {
	final NotificationView owner;
	private final PANotifyItemData notifyItem;
	
	NotifyDeleteTask(NotificationView parent, PANotifyItemData item){
		owner = parent;
		notifyItem = item;
	}

	@Override
	public void run() {
		try {
			PAXmlResponseData responseData = new PAXmlResponseData();
			responseData = PocketArenaApi.acceptFriend(PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getToken(), notifyItem.getUserId());
			if (responseData.getReturnCode().equals("1")){
				PAManagerCore.getInstance().mainHandler.post(new NotifyDeleteSuccess(this, notifyItem));
			}
			else{				
				PAManagerCore.getInstance().mainHandler.post(new NotifyDeleteError(this));
			}
		} catch (Exception ee){
			BugSenseHandler.sendException(ee);
			ee.printStackTrace();
			PAManagerCore.getInstance().mainHandler.post(new NotifyDeleteError(this));
		}

		// Called on this background thread after either outcome.
		owner.clearAdapterUi();
	}
}
