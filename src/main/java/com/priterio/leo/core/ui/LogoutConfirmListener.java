package com.priterio.leo.core.ui;

import android.content.DialogInterface;

/**
 * OK of the log-out question: the menu's sign-up task logs the account out and goes back to the
 * stored or a new guest account.
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final ProfileSettingView owner;

	LogoutConfirmListener(ProfileSettingView owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.topBar.startSignUp();
	}
}
