/*
 * Cancel handler for NoticeDialogRunnable's dialog; it only hides the FriendListView's progress
 * dialog, while OK also switches to the recommend tab.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

//Listener for the cancel button
class NoticeCancelListener implements DialogInterface.OnClickListener {
	final NoticeDialogRunnable owner;NoticeCancelListener(NoticeDialogRunnable noticedia) {owner = noticedia;}

	public void onClick(DialogInterface dialog, int which) {
		owner.owner.dismissProgressDialog();      	
	}     
}
