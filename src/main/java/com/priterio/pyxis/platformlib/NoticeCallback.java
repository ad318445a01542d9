/*
 * Completes an ignore-notice request. After handleTaskResult, a successful reply removes cached
 * list entries whose noticeno matches the ignored id, then asks PlatformContext for a fresh
 * challenge list, with ForwardCallback5 receiving it.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.do_.CacheUpdater;

import java.util.ArrayList;

import org.json.JSONObject;

class NoticeCallback implements ResultCallback {
	final IgnoreNoticeTask owner;
	private final Task listener;
	private final String helpId;

	NoticeCallback(IgnoreNoticeTask s, Task task, String string) {
		owner = s;
		listener = task;
		helpId = string;
	}
	
	@Override
	public void onResult(int code, JSONObject result) {
		PlatformContext.handleTaskResult(owner.owner, listener, code,
				result);
		// A failure goes only through handleTaskResult, and the cache and challenge list are left
		// as they are.
		if (code == 1) {
			ArrayList<String> arraylist = new ArrayList<String>();
			arraylist.add("noticeno");
			ArrayList<String> arraylist1 = new ArrayList<String>();
			arraylist1.add(helpId);
			CacheUpdater.filterCachedLists(owner.owner.context, 110, 1,
					arraylist, arraylist1);
			owner.owner.requestChallengeList(
					new ForwardCallback5(owner.owner), true, false,
					true);
		}
	}
}
