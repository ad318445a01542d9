/*
 * Cancel handler for the login error dialog: it closes the dialog and leaves through the main
 * activity's exitToGame.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnClickListener {
	final LoginErrorDialogTask parent;

	LoginCancelListener(LoginErrorDialogTask parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PAMainActivity.getInstance().exitToGame();

	}
}
