/*
 * Dialog button listener whose click runs no code; it only holds the LoginRequiredDialogRunnable
 * that created it.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	
	final LoginRequiredDialogRunnable holder;
	
	NoOpClickListener(LoginRequiredDialogRunnable loginRequiredDialogRunnable) {
		holder = loginRequiredDialogRunnable;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
