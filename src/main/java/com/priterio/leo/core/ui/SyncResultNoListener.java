/*
 * No handler for the sync success dialog; it switches the FriendListView to its first tab, then
 * closes the dialog.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class SyncResultNoListener implements DialogInterface.OnClickListener {
	final ContactSyncResultRunnable owner;SyncResultNoListener(ContactSyncResultRunnable contsyncr) {owner = contsyncr;}

	public void onClick(DialogInterface dialog, int which) {
		owner.owner.owner.tabHost.setCurrentTab(0);	
		dialog.dismiss();
	}
}
