/*
 * Closes the dialog when its button is pressed, then hides the add-friend button reached through
 * host.host.dialog. The value 8 is View.GONE.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final AddFriendResultRunnable host;

	DialogDismissListener(AddFriendResultRunnable host) {
		this.host = host;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
		this.host.host.dialog.addFriendButton.setVisibility(8);
	}
}
