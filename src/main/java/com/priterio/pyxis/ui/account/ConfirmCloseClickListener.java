/*
 * Click handler that sends code -1 with no string list to the shared UIController each time it is
 * clicked, whatever view fired it.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.UIController;

class ConfirmCloseClickListener implements View.OnClickListener {
	final ChangePasswordView owner;

	ConfirmCloseClickListener(ChangePasswordView owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		UIController.getInstance().onStringList(
				-1, null);
	}

}
