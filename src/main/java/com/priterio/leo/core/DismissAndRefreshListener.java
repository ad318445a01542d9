/*
 * Dialog button listener that closes the clicked dialog and then brings up the dashboard.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class DismissAndRefreshListener implements DialogInterface.OnClickListener {
	
	private final PAMainActivity activity;
	
	DismissAndRefreshListener(PAMainActivity actHolder) {
		activity = actHolder;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Reaches the dashboard through the static PAMainActivity.instance rather than the
		// activity given to the constructor.
		PAMainActivity.instance.showDashboard();   	
	}	
}
