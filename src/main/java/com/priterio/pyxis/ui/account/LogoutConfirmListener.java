/*
 * Handles the positive button of the logout confirmation dialog. Choosing it sends event 702 to
 * the UI controller with a null argument list.
 */
package com.priterio.pyxis.ui.account;

import android.content.DialogInterface;

import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final OtherSettingsView owner;
	LogoutConfirmListener(OtherSettingsView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UIController.getInstance().onStringList(702, (ArrayList<String>) null);
	}
}
