/*
 * Turns the friends JSON parsed from fbUserId into LinkInfo entries on a background thread. It
 * sorts them by name, stores them in fbFriends and posts FriendPanelBuilder to the main handler.
 * err starts as a generic JSON message and is cleared only after the post. A JSONException leaves
 * that message and a FacebookError replaces it. In both cases ErrorToastRunnable runs on the UI
 * thread.
 */
package com.priterio.leo.core.ui;

import com.facebook.android.FacebookError;
import com.facebook.android.Util;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.LinkInfo;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendListFetcher implements Runnable {
	final FriendListView activity;

	FriendListFetcher(FriendListView activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		PAManagerCore.getInstance().accountData.getToken();
		PAManagerCore.getInstance().accountData.getTokenSecret();
		String err = "JSON Error in response";
		try {
			ArrayList contacts = new ArrayList();
			
			JSONObject json = Util.parseJson(this.activity.fbUserId);
			
			JSONArray friends = json.getJSONArray("data");
			// An empty array gives an empty list, which is still sorted, stored and posted.
			int count = friends != null ? friends.length() : 0;
			for (int i = 0; i < count; i++) {
				JSONObject friendJson = friends.getJSONObject(i);
				
				String name = friendJson.getString("name");
				// Each entry needs both "name" and "id". If either is missing, getString throws
				// and the whole list is dropped in favour of the JSON error toast.
				String socialId = friendJson.getString("id");
				
				LinkInfo contact = new LinkInfo();
				contact.setId(socialId);
				contact.setTitle(name);
				
				contacts.add(contact);
			}
			Collections.sort(contacts, new FriendNameComparator(this));
			// Assigned before the post, so the builder on the main thread reads the new list.
			this.activity.fbFriends = contacts;
			PAManagerCore.getInstance().mainHandler.post(new FriendPanelBuilder(this));
			err = null;
		} catch (JSONException e) {
		} catch (FacebookError e) {
			err = "Facebook Error: " + e.getMessage();
		}
		if (err != null) {
			FriendListView.activity.runOnUiThread(new ErrorToastRunnable(this, err));
		}
	}
}
