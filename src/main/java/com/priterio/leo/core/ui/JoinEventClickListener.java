/*
 * Handles a click on the dashboard's event area: during an event it shows a message with the
 * prizes and the player's rank, otherwise it opens the player's events.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.R;
import com.priterio.leo.core.PAManagerCore;

class JoinEventClickListener implements View.OnClickListener {
	final DashboardView dashboard;

	JoinEventClickListener(DashboardView aDashboard) {
		dashboard = aDashboard;
	}

	@Override
	public void onClick(View v) {
		if (dashboard.isEvent)
		{
			String msg= "";
			// Without game info or an adver game, the message starts empty.
			if(PAManagerCore.getInstance().gameInfo != null &&
					PAManagerCore.getInstance().gameInfo.adverGame != null)
			{

				msg= String.format(dashboard.mainActivity.getString(R.string.pa_text_join_event_win_prizes), PAManagerCore.getInstance().gameInfo.adverGame.getPrizes());
			}

			boolean isInted= false;
			// The rank is only added when it parses as an integer, so "3" is appended and a
			// non-numeric rank is left out.
			try
			{
				Integer.parseInt(dashboard.dashboardData.getEventRank());
				isInted= true;
			}catch(NumberFormatException err)
			{

			}

			if (isInted)
			{
				msg+= " " + String.format(dashboard.mainActivity.getString(R.string.pa_text_my_rank_in_event),dashboard.dashboardData.getEventRank());
			}
			PAManagerCore.getInstance().sessionManager.showMessage(msg);
		}
		else
		{
			dashboard.openMyEvents();
		}
	}
}
