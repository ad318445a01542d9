/*
 * OK handler for the sync error dialog shown when no result came back; it only closes the dialog.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class SyncResultNullOkListener implements DialogInterface.OnClickListener {
	final ContactSyncResultRunnable owner;SyncResultNullOkListener(ContactSyncResultRunnable con) {owner = con;}
	public void onClick(DialogInterface dialog, int which) {
  	 	dialog.dismiss();
  	}   	    	
}
