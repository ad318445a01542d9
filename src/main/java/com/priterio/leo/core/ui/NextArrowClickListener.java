/*
 * Click listener for the achievement arrows. The next-arrow id sets the static achievementsVisible
 * flag to true and any other view sets it false. It then marks a refresh as pending and opens the
 * achievement help.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.R;

class NextArrowClickListener implements View.OnClickListener {
	final AchievementsView owner;

	NextArrowClickListener(AchievementsView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.pa_achievement_btn_next_arrow) {
			AchievementsView.achievementsVisible = true;
		} else {
			AchievementsView.achievementsVisible = false;
		}
		// pendingRefresh is set for every click, whichever arrow was pressed.
		AchievementsView.pendingRefresh = true;
		this.owner.activity.showAchievementHelp();
	}
}
