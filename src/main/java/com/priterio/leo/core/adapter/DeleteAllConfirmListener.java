/*
 * OK handler for the notification delete-all confirmation built in NotifyItemClickListener: it
 * closes the dialog, then asks the notification screen to reload its list from the server.
 */
package com.priterio.leo.core.adapter;

import android.content.DialogInterface;

import com.priterio.leo.core.PAMainActivity;

class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
	final NotifyItemClickListener parent;	
	private final PAMainActivity activity;
	
	DeleteAllConfirmListener (NotifyItemClickListener parent, PAMainActivity activity) {
		this.parent = parent;
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		activity.getNotificationScreen().refreshFromServer();
	}	
}
