/*
 * Runnable that hides the given FriendListView's progress dialog each time it runs.
 */
package com.priterio.leo.core.ui;

class DismissProgressTask implements Runnable {
	final FriendListView owner;
	DismissProgressTask(FriendListView friend) {{owner = friend;}}
	//dismiss the progress dialog
	public void run() {
		owner.dismissProgressDialog();
	}
}
