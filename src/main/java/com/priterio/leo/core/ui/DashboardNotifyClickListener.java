/*
 * A single listener for several dashboard views; it chooses an action by comparing the clicked
 * view by identity with the dashboard's profile image, notification button, login text,
 * smart-match and challenge-friend layouts. A click on any other view does nothing.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.R;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAManagerCore;

class DashboardNotifyClickListener implements View.OnClickListener {
	final DashboardView dashboard;

	DashboardNotifyClickListener(DashboardView aDashboard) {
		dashboard = aDashboard;
	}

	@Override
	public void onClick(View v) {
		if(dashboard.profileImage == v){
			// The static syncing flag is set before the image picker opens.
			DashboardView.isSyncing = true;
			dashboard.openImagePicker();
		}else if(dashboard.notificationButton == v){
			dashboard.mainActivity.showNotification();
			dashboard.mainActivity.topBar.selectSection(MainMenuView.MenuSection.NOTIFICATION);
		}else if(dashboard.loginNowText == v){
			Logger.print("Robin - PADashBoard - login now");
			DashboardView.isFirstLoad = true;
			dashboard.mainActivity.showChallengeScreen();
		}else if(dashboard.smartMatchLayout == v){
			//challenge ramdom opponent
			PAManagerCore.getInstance().setOpponentPhoto(null);
			// Clears any earlier opponent and stores the localized pending text as the opponent
			// score, which ChallengeResultScoreDialog later recognizes and shows as pending; the
			// challenge source and type are both set to 1 before the game starts.
			PAManagerCore.getInstance().setOpponentPhotoURL("");
			PAManagerCore.getInstance().setSelectItemOpponent(null, dashboard.mainActivity.getString(R.string.pa_text_random_opponent), dashboard.mainActivity.getString(R.string.pa_text_pending_challenge), "0");
			PAManagerCore.getInstance().setChallengeFromScreen(1);
			PAManagerCore.getInstance().setChallengeType(1);
			PAManagerCore.getInstance().startChallengeGame(dashboard.mainActivity);
		}else if(dashboard.challengeFriendLayout == v){
			//challenge friend view
			dashboard.mainActivity.showOpponentSelect(false);
		}
	}
}
