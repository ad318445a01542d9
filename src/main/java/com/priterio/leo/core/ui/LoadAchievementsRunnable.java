/*
 * Background job that fetches achievement data into AchievementsView2 unless it is already loaded,
 * then always posts UpdateAchievementsRunnable to fill the view. A failed fetch closes the
 * progress dialog, leaves the data null, logs the error and reports it to BugSense.
 */
package com.priterio.leo.core.ui;

import android.util.Log;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;

class LoadAchievementsRunnable implements Runnable
{
    final AchievementsView2 owner;

    LoadAchievementsRunnable(AchievementsView2 achievementsview2)
    {
        owner = achievementsview2;
    }

    @Override
    public void run()
    {
        try
{
	// Skips the network call when data is present; UpdateAchievementsRunnable clears it after use,
	// so the next run fetches again.
	if (this.owner.achievementData == null)
	{
		this.owner.achievementData = PocketArenaApi.getAchievement(PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getSessionKey());
	}
}
catch (Exception e)
{
	PAManagerCore.getInstance().progressDialogDismiss();
	this.owner.achievementData = null;
	Log.i("Pelham", "PAAchievementsHowToGet:getAchievementsHowToGet:Exception" + e.toString());
	BugSenseHandler.sendException(e);
}
        PAManagerCore.getInstance().mainHandler.post(new UpdateAchievementsRunnable(this));
    }
}
