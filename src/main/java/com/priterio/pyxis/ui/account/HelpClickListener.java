/*
 * Forwards a click on the settings help button to the UI controller as event 703, with a null
 * argument list.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

class HelpClickListener implements View.OnClickListener {
	final OtherSettingsView owner;
	HelpClickListener(OtherSettingsView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		UIController.getInstance().onStringList(703, (ArrayList<String>) null);
	}
}
