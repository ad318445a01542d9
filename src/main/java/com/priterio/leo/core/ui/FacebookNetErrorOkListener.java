/*
 * OK handler for the lost-connection notice; it follows the chain back through
 * FacebookNetErrorRunnable and FacebookDialogListener to hide the FriendListView's progress
 * dialog.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

//Listener for the alert dialog
class FacebookNetErrorOkListener implements DialogInterface.OnClickListener {
	final FacebookNetErrorRunnable owner;FacebookNetErrorOkListener(FacebookNetErrorRunnable facebookne) {owner = facebookne;}

	public void onClick(DialogInterface dialog, int which) {
		owner.owner.owner.dismissProgressDialog();      	
	}     
}
