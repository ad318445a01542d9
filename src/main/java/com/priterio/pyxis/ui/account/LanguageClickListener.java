/*
 * Forwards a click on the settings language button to the UI controller as event 707, with a null
 * argument list.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

class LanguageClickListener implements View.OnClickListener {
	final OtherSettingsView owner;
	LanguageClickListener(OtherSettingsView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		UIController.getInstance().onStringList(707, (ArrayList<String>) null);
	}
}
