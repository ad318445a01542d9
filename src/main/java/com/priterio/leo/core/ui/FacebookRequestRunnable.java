/*
 * Started on its own thread by FacebookDialogListener once the Facebook request dialog completes
 * with a request ID. It sends the user's ID, access token and the FriendListView's collected
 * Facebook IDs to getFriendByFbId. On a return code of "1" it shows the invitation-sent notice on
 * the UI thread.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.PAXmlResponseData;

import java.io.UnsupportedEncodingException;

class FacebookRequestRunnable implements Runnable {
	final FacebookDialogListener owner;FacebookRequestRunnable(FacebookDialogListener facebookdi) {owner = facebookdi;}

	public void run() {
		
		try {
			//do a request from searver
			System.out.println(" Mara PAFriendList.postAppRequestToFriend(...).new DialogListener() {...}.onComplete() "+PAManagerCore.getInstance().accountData.getUserId()+
					"  "+
					owner.owner.fbIdBuilder);
			PAXmlResponseData addFriendResult = PocketArenaApi.getFriendByFbId(PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getAccessToken(), owner.owner.fbIdBuilder.toString());
			System.out.println("PAFriendList.postAppRequestToFriend(...).new DialogListener() {...}.onComplete() "+addFriendResult);
			// A null response or any other return code shows nothing.
			if (addFriendResult != null && "1".equals(addFriendResult.getReturnCode())) { // add friend sucessfully
				FriendListView.activity.runOnUiThread(new GameInviteRunnable(this));   	    			
	        } 
			//else no proper response  			
		} catch (UnsupportedEncodingException e) {	e.printStackTrace();}			
	}
}
