/*
 * Dialog button handler for the profile view that closes the dialog and does nothing more.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class RetryDismiss implements DialogInterface.OnClickListener {
	final ProfileSettingView owner;
	
	RetryDismiss(ProfileSettingView parent){
		owner = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
