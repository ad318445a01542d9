/*
 * OK handler for the sync error dialog shown when the server reports a failure; it only closes the
 * dialog.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class SyncResultErrorOkListener implements DialogInterface.OnClickListener {
	final ContactSyncResultRunnable owner;SyncResultErrorOkListener(ContactSyncResultRunnable con) {owner = con;}

  	    	public void onClick(DialogInterface dialog, int which) {
  	    	    dialog.dismiss();
  	    	   
  	    	}   	    	
  	}
