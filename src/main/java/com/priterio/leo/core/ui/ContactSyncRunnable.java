/*
 * Joins the descriptions of the loaded contacts into one string and sends it, with the user's ID
 * and access token, to the friend sync call. The answer is posted to the main handler for
 * ContactSyncResultRunnable. Any exception hides the progress dialog and is sent to the crash
 * reporter instead.
 */
package com.priterio.leo.core.ui;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.AppSettings;
import com.priterio.leo.core.data.ListData;

import java.util.Iterator;

//Runnable for the Contact Synchronization
class ContactSyncRunnable implements Runnable {
  	    final FriendListView owner;
  	    ContactSyncRunnable( FriendListView friend) {owner = friend;}

  	    public void run() {
  	    	try {
  	    		// make the api call to sync contact and server
  	    		String adServices = ""; 
  		        Iterator<AppSettings> it = PAManagerCore.adverGameList.iterator();
  			    while (it.hasNext()) {
  			    	AppSettings advertair = it.next();
  			    	// Each description is followed by "^", so two contacts "a" and "b" give
  			    	// "a^b^".
  			    	adServices += advertair.getDescription() + "^";
  			    }		        
	  			ListData syncFFResult = PocketArenaApi.syncFriendsLeo(PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getAccessToken(), adServices);
	  			PAManagerCore.getInstance().mainHandler.post( new ContactSyncResultRunnable(this,(syncFFResult)));	
  	    	
  	    	}catch(Exception e) {
  	    		owner.dismissProgressDialog();
  			    BugSenseHandler.sendException(e);
  			    Logger.info("Rowan", "PAFriendList:syncContactFriend:exception:"+e.toString());
  	    	}
  	    }
  	}
