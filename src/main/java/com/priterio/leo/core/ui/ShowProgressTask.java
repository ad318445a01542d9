/*
 * Opens an indeterminate progress dialog with an empty title and message and swaps its content for
 * the pa_progress_dialog layout. The dialog is stored in the notification view, and exceptions are
 * ignored.
 */
package com.priterio.leo.core.ui;

import android.app.ProgressDialog;

import com.priterio.leo.R;

class ShowProgressTask implements Runnable {
	final NotificationView owner;
	
	ShowProgressTask(NotificationView parent){
		owner = parent;
	}

	@Override
	public void run() {
		try {
			owner.progressDialog = ProgressDialog.show(owner.activity, "", "", true);
			owner.progressDialog.setContentView(R.layout.pa_progress_dialog);
		}
		catch (Exception e){

		}
	}
}
