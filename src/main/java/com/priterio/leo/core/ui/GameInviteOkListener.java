/*
 * OK handler for the invitation-sent notice; it hides the FriendListView's progress dialog, then
 * reloads the friend list with the stored access token.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class GameInviteOkListener implements DialogInterface.OnClickListener {
	   final GameInviteRunnable owner;GameInviteOkListener(GameInviteRunnable gamein) {owner = gamein;}
 
	   	    	public void onClick(DialogInterface dialog, int which) {
	   	    		owner.owner.owner.owner.dismissProgressDialog();
	   	    		owner.owner.owner.owner.loadFriendsAsync(owner.owner.owner.owner.accessToken);
	   	    	}   	    	
}
