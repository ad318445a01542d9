/*
 * Opens the event dialog for the current adver game when the dashboard's event view is clicked.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.core.PAManagerCore;

class EventDialogClickListener implements View.OnClickListener {
	final DashboardView dashboard;

	EventDialogClickListener(DashboardView aDashboard) {
		dashboard = aDashboard;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens unless game info and its adver game exist and the event status, trimmed,
		// equals "1"; the dialog then gets the adver game's nickname, event content and event URL.
		if(PAManagerCore.getInstance().gameInfo != null && 
				PAManagerCore.getInstance().gameInfo.adverGame != null &&
				PAManagerCore.getInstance().gameInfo.getEventStatus().trim().equalsIgnoreCase("1"))
		{
			String adverGameNickname = PAManagerCore.getInstance().gameInfo.adverGame.getNickname();					
			PAManagerCore.getInstance().showEventDialog(dashboard.mainActivity, adverGameNickname, PAManagerCore.getInstance().gameInfo.adverGame.getEventContent(),
					PAManagerCore.getInstance().gameInfo.adverGame.getEventUrl(), false);
		}
	}
}
