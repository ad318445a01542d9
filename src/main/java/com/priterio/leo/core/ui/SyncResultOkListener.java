/*
 * OK handler for a successful sync with no entries; it switches the FriendListView to its first
 * tab, index 0, then closes the dialog.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class SyncResultOkListener implements DialogInterface.OnClickListener {
	final ContactSyncResultRunnable owner;SyncResultOkListener(ContactSyncResultRunnable con) {owner = con;}

  	    	public void onClick(DialogInterface dialog, int which) {
  	    		owner.owner.owner.tabHost.setCurrentTab(0);
  	    	    dialog.dismiss();
  	    	   
  	    	}   	    	
  	}
