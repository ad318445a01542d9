/*
 * Routes a click on the logout button to the owner's confirmation dialog instead of logging out
 * directly.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
	final OtherSettingsView owner;
	LogoutClickListener(OtherSettingsView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.confirmLogout();
	}
}
