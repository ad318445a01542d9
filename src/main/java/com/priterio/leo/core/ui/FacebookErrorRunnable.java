/*
 * FacebookDialogListener runs this on the UI thread when the Facebook SDK reports an error. It
 * shows a lost-connection notice whose OK button, through FacebookErrorOkListener, hides the
 * FriendListView's progress dialog.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;

//runnable for the facebook error screen
class FacebookErrorRunnable implements Runnable {
	final FacebookDialogListener owner;   	
	FacebookErrorRunnable(FacebookDialogListener facebookdi) {owner = facebookdi;}

	// create a the alert dialog insteance
	public void run() {
		final CustomAlertDialog dialog = PAManagerCore.getInstance().sessionManager.createDialog(FriendListView.activity, FriendListView.activity.getString(R.string.pa_msg_notice), "Sorry. Lost connection!!!");    
		  		dialog.setLeftButton(FriendListView.activity.getString(R.string.pa_msg_ok), new FacebookErrorOkListener(this));
		  		dialog.show();
	}
}
