/*
 * Runs on the UI thread to show the fetch error as a long toast (1 is Toast.LENGTH_LONG), then
 * closes the friend list's progress dialog.
 */
package com.priterio.leo.core.ui;

import android.widget.Toast;

class ErrorToastRunnable implements Runnable  {
	final FriendListFetcher owner;
	private final String message;
	
	@Override
	public void run() {
		Toast.makeText(FriendListView.activity.getApplicationContext(), "Error occurred:  " + this.message, 1).show();
		this.owner.activity.dismissProgressDialog();
	}
	
	ErrorToastRunnable(FriendListFetcher owner, String message) {this.owner = owner; this.message = message; }
}
