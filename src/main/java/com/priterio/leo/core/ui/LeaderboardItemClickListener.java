/*
 * Handles a tap on a leaderboard row. It records the position, moves the selection highlight to
 * the tapped row and, for other players' rows, builds the quick-action menu.
 */
package com.priterio.leo.core.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.priterio.leo.R;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;

class LeaderboardItemClickListener implements AdapterView.OnItemClickListener {
	final DashboardView owner;

	LeaderboardItemClickListener(DashboardView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		this.owner.selectedPosition = position;
		// In portrait the list is stopped from intercepting touches. A position past the adapter's
		// count returns early; otherwise a scroll to the row is posted after 20 ms.
		if (!PAMainActivity.landscape) {
			this.owner.leaderboardList.requestDisallowInterceptTouchEvent(true);
			if (position >= this.owner.leaderboardAdapter.getCount()) {
				return;
			}
			this.owner.leaderboardList.postDelayed(
					new ScrollToPositionTask(this), 20);
		}
		// The earlier row is cleared only if it is a different view, so tapping the same row keeps
		// it selected.
		if (this.owner.selectedItemView != null && view != this.owner.selectedItemView) {
			this.owner.selectedItemView.setSelected(false);
		}
		// A row whose getQuantity equals the user's own id gets no highlight or actions.
		if (this.owner.dashboardData != null && this.owner.leaderboardData != null
				&& this.owner.leaderboardData.items != null
				&& !this.owner.leaderboardData.items
						.get(position).getQuantity()
						.equals(this.owner.dashboardData.getUserId())) {
			view.setSelected(true);
			this.owner.selectedItemView = view;
			this.owner.selectedPosition = position;
			// The row's avatar view becomes the opponent photo, so later actions can show it.
			PAManagerCore.getInstance().setOpponentPhoto(
					(ImageView) view
							.findViewById(R.id.pa_dashboard_leaderboard_avatar));
			this.owner.showQuickActions(view);
			// Profile and challenge are always added. Add-friend is added only when the row's cost
			// is "0".
			this.owner.mainActivity.timerManager
					.addActionItem(this.owner.mainActivity.profileItem);
			this.owner.mainActivity.timerManager
					.addActionItem(this.owner.mainActivity.challengeItem);
			if (this.owner.leaderboardData.items
					.get(position).getCost()
					.equalsIgnoreCase("0")) {
				this.owner.mainActivity.timerManager
						.addActionItem(this.owner.mainActivity.addFriendItem);
			}
			this.owner.highlightAndShowActions(view);
		}
	}
}
