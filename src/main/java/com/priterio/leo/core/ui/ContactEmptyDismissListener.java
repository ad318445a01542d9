/*
 * Closes the dialog that ContactSyncTask shows when no contacts were loaded, once its OK button is
 * pressed.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

//Listener for when Contact is Empty
class ContactEmptyDismissListener implements DialogInterface.OnClickListener {
	final ContactSyncTask owner;
	ContactEmptyDismissListener(ContactSyncTask contentyremoval) {
		owner = contentyremoval;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();      	
	}     
}
