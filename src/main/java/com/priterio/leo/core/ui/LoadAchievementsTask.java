/*
 * Background load of the account's achievements into the static AchievementsView.achievements
 * field, followed by a post of AchievementUpdater to the main handler.
 */
package com.priterio.leo.core.ui;

import android.util.Log;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;

class LoadAchievementsTask implements Runnable {
	final AchievementsView owner;
	
	LoadAchievementsTask(AchievementsView parent){
		owner = parent;
	}
	
	@Override
	public void run() {
		try {
				AchievementsView.achievements = PocketArenaApi.getAchievement(PAManagerCore.getInstance().accountData.getUserId(),
						PAManagerCore.getInstance().accountData.getToken());
			
		} catch (Exception e) {
			// On any failure the progress dialog is closed and the field is set to null, so the
			// updater finds null rather than an earlier list.
			PAManagerCore.getInstance().progressDialogDismiss();
			AchievementsView.achievements = null;
			Log.i("Avery", "PAAchievements:getAchievements:Exception" +  e.toString());
			BugSenseHandler.sendException(e);
		}
		// Reached after success and failure alike, so a UI step always follows each load attempt.
		PAManagerCore.getInstance().mainHandler.post(new AchievementUpdater(this));
	}

}
