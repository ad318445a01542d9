/*
 * Processes the reply to a game-result submission started by RequestTask. After the 202 signal and
 * handleTaskResult, a successful reply adds a win to the cached count of the winner, drops cached
 * list entries whose competeno matches this game, refreshes notifications and forwards the reply
 * as code 112.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.do_.CacheUpdater;
import com.priterio.pyxis.platformlib.info.GameInfo;
import com.priterio.pyxis.platformlib.info.StorageUtil;

import java.util.ArrayList;

import org.json.JSONObject;

class GameResultCallback implements ResultCallback {
	final RequestTask owner;
	private final Task listener;
	private final String competeno;
	
	GameResultCallback(RequestTask s, Task task, String str) {
		owner = s;
		listener = task;
		competeno = str;
	}
	
	@Override
	public void onResult(int code, JSONObject result) {
		owner.owner.resultSender.send(202, (JSONObject) null);
		PlatformContext.handleTaskResult(owner.owner, listener, code,
				result);
		if (result != null) {
			if (code == 1) {
				// Filter criteria go to filterCachedLists as parallel name and value lists, here
				// holding the single pair competeno.
				ArrayList<String> criteriafieldnames = new ArrayList<String>();
				criteriafieldnames.add("competeno");
				ArrayList<String> criteriafieldvalues = new ArrayList<String>();
				criteriafieldvalues.add(competeno);
				// A gameresult of "1" credits the current user and "2" credits oppoappuserno. Any
				// other value skips the win count, but the cache filter and refresh still run.
				if (result.optString("gameresult").equals("1")
						|| result.optString("gameresult").equals("2")) {
					CacheUpdater.incrementGameWins(
							owner.owner.context,
							result.optString("gameresult").equals("1") ? StorageUtil.getUserNo() : result.optString("oppoappuserno"), 
							GameInfo.getInstance().getAppId()
									.equalsIgnoreCase("1"));
				}
				CacheUpdater.filterCachedLists(owner.owner.context, 110, 1,
						criteriafieldnames, criteriafieldvalues);
				owner.owner.getNotificationList((ResultCallback) null, false);
				owner.owner.resultSender.send(112,
						result);
			}
		}
	}
}
