/*
 * Closes the owning language-settings view, through its close method, when the button is clicked.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final LanguageSettingView owner;
	RefreshClickListener(LanguageSettingView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.close();
	}
}
