/*
 * FacebookDialogListener.onError runs this on the UI thread. It shows the same lost-connection
 * notice as FacebookErrorRunnable, and its OK button, through FacebookNetErrorOkListener, hides
 * the FriendListView's progress dialog.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;

//runnable for the facebook net error screen
class FacebookNetErrorRunnable implements Runnable {
	final FacebookDialogListener owner;      	
	FacebookNetErrorRunnable(FacebookDialogListener facebookdi) {owner = facebookdi;}

	public void run() {
		final CustomAlertDialog dialog = PAManagerCore.getInstance().sessionManager.createDialog(FriendListView.activity, FriendListView.activity.getString(R.string.pa_msg_notice), "Sorry. Lost connection!!!");    
		  		dialog.setLeftButton(FriendListView.activity.getString(R.string.pa_msg_ok), new FacebookNetErrorOkListener(this));
		  		dialog.show();
	}
}
