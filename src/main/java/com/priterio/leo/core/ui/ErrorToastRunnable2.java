/*
 * Shows a long toast with the given error message on the activity's application context, then
 * dismisses the friend list view's progress dialog through the load task's outer view.
 */
package com.priterio.leo.core.ui;

import android.widget.Toast;

class ErrorToastRunnable2 implements Runnable {

	final FriendListView.FriendsLoadTask outer;
	private final String message;

	ErrorToastRunnable2(FriendListView.FriendsLoadTask friendsLoadTask, String message) {
		this.outer = friendsLoadTask;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(FriendListView.activity.getApplicationContext(), "Error occurred:  " + message, Toast.LENGTH_LONG).show();
		outer.outer.dismissProgressDialog();
	}

}
