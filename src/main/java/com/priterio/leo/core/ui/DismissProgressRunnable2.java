package com.priterio.leo.core.ui;

//runnable class for Dismissing the progress dialog
class DismissProgressRunnable2 implements Runnable {
	final FriendListView owner;
	DismissProgressRunnable2(FriendListView friend) {{owner = friend;}}
	/**
	 * This wraps dismissProgressDialog so it can be posted as a Runnable.
	 */
	public void run() { 	owner.dismissProgressDialog();}
}
