/*
 * Switches the leaderboard to tab 603: it shows the global underline, clears the rows and asks the
 * UI controller for event 503.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

class RegionTabClickListener implements View.OnClickListener {
	final LeaderboardView view;
	RegionTabClickListener(LeaderboardView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// A tap on the tab already shown does nothing.
		if(view.currentTab != 603) {
			AppLifecycle.setRelation("country");
			view.friendHorizontalLine.setVisibility(View.INVISIBLE);
			view.countryHorizontalLine.setVisibility(View.INVISIBLE);
			// Only the global line and the second middle line are visible on this tab, whereas the
			// country tab also shows the first middle line.
			view.globalHorizontalLine.setVisibility(View.VISIBLE);
			view.middleHorizontalLine1.setVisibility(View.INVISIBLE);
			view.middleHorizontalLine2.setVisibility(View.VISIBLE);
			view.currentTab = 603;
			view.rows.clear();
			UIController.getInstance().onStringList(503, (ArrayList<String>) null);
		}
	}
}
