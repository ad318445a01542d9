package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.GameItem;
import com.priterio.leo.core.quickaction.QuickActionMenu;

/**
 * Runs the quick action chosen on a row of the dashboard leaderboard: 0 challenges the player, 1
 * opens the profile, 3 sends a friend request. The item's quantity holds the player's user id.
 */
class DashboardItemActionListener implements QuickActionMenu.OptionSelectListener {
	final DashboardView owner;

	DashboardItemActionListener(DashboardView owner) {
		this.owner = owner;
	}

	@Override
	public void onOptionSelected(QuickActionMenu menu, int position, int actionId) {
		if (owner.selectedPosition < 0 || owner.selectedPosition >= owner.leaderboardData.items.size())
			return;
		GameItem item = owner.leaderboardData.items.get(owner.selectedPosition);
		switch (actionId) {
		case 0:
			PAManagerCore.getInstance().setSelectItemOpponent(item.getQuantity(), item.getImage(),
					owner.mainActivity.getString(R.string.pa_text_pending_challenge), "0");
			PAManagerCore.getInstance().setOpponentPhotoURL(item.getDescription().trim());
			PAManagerCore.getInstance().setChallengeFromScreen(1);
			PAManagerCore.getInstance().setChallengeType(2);
			PAManagerCore.getInstance().startChallengeGame(owner.mainActivity);
			break;
		case 1:
			FriendProfileView.showFriendDetailInfosFromOtherScreen(owner.mainActivity, item.getQuantity(), "0");
			break;
		case 3:
			// DashboardFetchTask sends the request for lastMessage; guests only get the game info.
			owner.lastMessage = item.getQuantity();
			owner.startLeaderboardTask();
			break;
		default:
			break;
		}
	}
}
