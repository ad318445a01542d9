/*
 * Background request that sends the given action for one notification's id. Return code "1" posts
 * NotifyRemoveOnUi to drop the item; any other code, or an exception, posts NotifyErrorOnUi.
 * clearAdapterUi is then called on this thread whatever the outcome.
 */
package com.priterio.leo.core.ui;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.PANotifyItemData;
import com.priterio.leo.core.data.PAXmlResponseData;

class NotifyCheckTask implements Runnable {
	final NotificationView owner;
	/**
	 * Command string passed unchanged as the first argument of deleteNotification.
	 */
	private final String action;
	/**
	 * Item whose notify id is sent, and which is removed from the list on success.
	 */
	private final PANotifyItemData notifyItem;
	
	NotifyCheckTask(NotificationView parent,String command, PANotifyItemData item){
		this.owner = parent;
		this.action = command;
		this.notifyItem = item;
	}

	@Override
	public void run() {
		try {
			PAXmlResponseData responseData = new PAXmlResponseData();
			responseData = PocketArenaApi.deleteNotification(action, PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getToken(), notifyItem.getNotifyId());
			if (responseData.getReturnCode().equals("1")){
				PAManagerCore.getInstance().mainHandler.post(new NotifyRemoveOnUi(this, notifyItem));
			}
			else{				
				PAManagerCore.getInstance().mainHandler.post(new NotifyErrorOnUi(this));
			}
		} catch (Exception ee){
			BugSenseHandler.sendException(ee);
			ee.printStackTrace();
			PAManagerCore.getInstance().mainHandler.post(new NotifyErrorOnUi(this));
		}

		owner.clearAdapterUi();
	}
}
