package com.priterio.leo.core.ui;

import android.content.DialogInterface;

//Listener for the ok button for the alert
class FacebookErrorOkListener implements DialogInterface.OnClickListener {
	final FacebookErrorRunnable owner; FacebookErrorOkListener(FacebookErrorRunnable facebookru) {owner = facebookru;}

	public void onClick(DialogInterface dialog, int which) {
		// This follows the runnable and the Facebook listener back to the friend list to close its
		// progress dialog.
		owner.owner.owner.dismissProgressDialog();      	
	}     
}
