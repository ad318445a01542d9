/*
 * Shows the game-invitation-sent notice after FacebookRequestRunnable gets a successful response;
 * its OK button hands control to GameInviteOkListener.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;

//runnable for the gameinvite
class GameInviteRunnable implements Runnable {
  	   	    final FacebookRequestRunnable owner;	
  	   	    GameInviteRunnable(FacebookRequestRunnable facebookre) {owner = facebookre;}

  	   	    public void run() {
  	   	    	//do a dialog here
  	   	    	final CustomAlertDialog dialog = PAManagerCore.getInstance().sessionManager.createDialog(PAMainActivity.getInstance(), FriendListView.activity.getString(R.string.pa_msg_notice), "Game invitation has been sent to your friends");    
  	   		  		dialog.setLeftButton(FriendListView.activity.getString(R.string.pa_msg_ok), new GameInviteOkListener(this));
  	   		  		dialog.show();
  	   	    }
        }
