/*
 * Shows a notice with a caller-supplied message and two buttons on the FriendListView's activity.
 * OK switches to the recommend tab and hides the progress dialog; Cancel only hides the progress
 * dialog.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;

//runnable for the notice dialog
class NoticeDialogRunnable implements Runnable {
   	final FriendListView owner;
	private final String message;

	/**
	 * The message is shown exactly as given, with no formatting.
	 */
	NoticeDialogRunnable(FriendListView friend, final String msg) {owner = friend; message = msg;}

	public void run() {
		final CustomAlertDialog dialog = PAManagerCore.getInstance().sessionManager.createDialog(FriendListView.activity,
  		      		 FriendListView.activity.getString(R.string.pa_msg_notice),message);    
  		      	dialog.setLeftButton(FriendListView.activity.getString(R.string.pa_msg_ok), new NoticeOkListener(this));
  		      	dialog.setRightButton(FriendListView.activity.getString(R.string.pa_cancel), new NoticeCancelListener(this));
  		      	dialog.show();
		 
	}
}
