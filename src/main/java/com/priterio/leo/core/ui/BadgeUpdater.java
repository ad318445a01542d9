/*
 * Shows or hides the dashboard badge using the string held in the core's gameType field. "0" or
 * null empties and hides the text, and any other value is shown exactly as it is.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.core.PAManagerCore;

class BadgeUpdater implements java.lang.Runnable {
	final DashboardView owner;
	
	BadgeUpdater(DashboardView parent) {
		owner = parent;
	}
	
	@Override
	public void run() {
		// Nothing changes when the badge view or the core singleton is null. Example: a value of
		// "3" sets the text "3" and makes the badge VISIBLE.
		if (owner.notifyCountText!=null && PAManagerCore.getInstance() != null){
			//update pending count
			String pendingCount = PAManagerCore.getInstance().gameType;
			if (pendingCount != null){
				if (pendingCount.equalsIgnoreCase("0")){
					owner.notifyCountText.setText("");
					owner.notifyCountText.setVisibility(View.GONE);
				}
				else{
					owner.notifyCountText.setText(pendingCount);	
					owner.notifyCountText.setVisibility(View.VISIBLE);
				}
			}
			else{
				owner.notifyCountText.setText("");
				owner.notifyCountText.setVisibility(View.GONE);
			}
		}
	}
}
