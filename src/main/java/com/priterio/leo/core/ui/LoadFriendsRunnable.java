/*
 * Fetches the friend list from the server into FriendListView.friendsResult, then posts
 * FriendListRefresher to the main handler.
 */
package com.priterio.leo.core.ui;

import android.util.Log;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;

class LoadFriendsRunnable implements Runnable {
    final FriendListView activity;
    LoadFriendsRunnable(FriendListView friend) {activity= friend;}

    public void run() {
    	//try loading the friends
		try {
			activity.friendsResult = PocketArenaApi.getFriendList2(PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getAccessToken());
		} catch (Exception e) {
			// On failure friendsResult is set to null, so the refresher still runs and finds no
			// data.
			activity.friendsResult = null;
		    Log.i("Rowan","PAFriendList:exception:"+e.toString());
			BugSenseHandler.sendException(e);  		
	    }
		PAManagerCore.getInstance().mainHandler.post( new FriendListRefresher(this));				
	 }    
}
