/*
 * Switches the leaderboard to tab 602: it moves the underline markers, clears the rows and asks
 * the UI controller for event 502.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

class CountryTabClickListener implements View.OnClickListener {
	final LeaderboardView view;
	CountryTabClickListener(LeaderboardView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// A tap on the tab already shown does nothing, so the list is not fetched again.
		if(view.currentTab != 602) {
			AppLifecycle.setRelation("country");
			view.friendHorizontalLine.setVisibility(View.INVISIBLE);
			view.countryHorizontalLine.setVisibility(View.VISIBLE);
			view.globalHorizontalLine.setVisibility(View.INVISIBLE);
			view.middleHorizontalLine1.setVisibility(View.VISIBLE);
			view.middleHorizontalLine2.setVisibility(View.VISIBLE);
			view.currentTab = 602;
			// Rows are cleared before the request, so the new tab starts from an empty list.
			view.rows.clear();
			UIController.getInstance().onStringList(502, (ArrayList<String>) null);
		}
	}
}
