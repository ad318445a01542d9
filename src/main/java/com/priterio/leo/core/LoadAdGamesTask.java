/*
 * Resets the shared ad-game result to an empty PagedResult, then asks PAManagerCore to load the ad
 * game list for the main activity.
 */
package com.priterio.leo.core;

import com.priterio.leo.core.data.PagedResult;

// task to load ads and games
class LoadAdGamesTask implements Runnable {

	private final PAMainActivity activity;
	
	LoadAdGamesTask(PAMainActivity act)
	{
		activity = act;
	}
	
	@Override
	public void run() {
		PAManagerCore.getInstance().adverGameData = new PagedResult();
		PAManagerCore.getInstance().loadListAdverGames(PAMainActivity.instance);
	}
}
