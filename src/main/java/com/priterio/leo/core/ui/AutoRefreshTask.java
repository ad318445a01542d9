package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;

class AutoRefreshTask implements Runnable {
	final NotificationView owner;
	
	AutoRefreshTask(NotificationView parent){
		owner = parent;
	}

	@Override
	public void run() {
		//check pending item, if pending count is non-zero do reset and reload
		if (PAManagerCore.getInstance().gameType !=null){
			String pendingTxt = PAManagerCore.getInstance().gameType;
			// Reloads only for a non-empty value other than "0", and only while no fetch or page
			// load is running.
			if (!pendingTxt.equalsIgnoreCase("0") && pendingTxt.length()!=0 && !owner.fetching && !owner.backgroundLoading){
				//call auto refresh
				owner.resetAndReload();
			}
		}		
	}
}
