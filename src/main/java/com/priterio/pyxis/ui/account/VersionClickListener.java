/*
 * Forwards a click on the settings version button to the UI controller as event 701, with a null
 * argument list.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

class VersionClickListener implements View.OnClickListener {
	final OtherSettingsView owner;
	VersionClickListener(OtherSettingsView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		UIController.getInstance().onStringList(701, (ArrayList<String>) null);
	}
}
