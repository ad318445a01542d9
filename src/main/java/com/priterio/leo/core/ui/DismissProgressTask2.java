/*
 * Closes the notification view's progress dialog when one exists and is showing. Any exception
 * thrown by that check or by dismiss is caught and ignored.
 */
package com.priterio.leo.core.ui;

class DismissProgressTask2 implements Runnable {
	final NotificationView owner;
	
	DismissProgressTask2(NotificationView parent){
		owner = parent;
	}

	@Override
	public void run() {
		try {
			if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
				owner.progressDialog.dismiss();
			}
		}
		catch (Exception e){

		}
	}
}
