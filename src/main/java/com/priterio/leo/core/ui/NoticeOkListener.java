/*
 * OK handler for NoticeDialogRunnable's dialog; it shows the recommend tab before hiding the
 * FriendListView's progress dialog.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

//Listener for the ok button
class NoticeOkListener implements DialogInterface.OnClickListener {
	final NoticeDialogRunnable owner;NoticeOkListener(NoticeDialogRunnable noticedia) {owner = noticedia;}

	public void onClick(DialogInterface dialog, int which) {
		owner.owner.showRecommendTab();
		owner.owner.dismissProgressDialog();      	
	}     
}
