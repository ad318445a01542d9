/*
 * On any click, checks the owning edit-profile view's maleRadio, selecting that option.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

class SecondOptionClickListener implements View.OnClickListener {
	final EditProfileView owner;

	SecondOptionClickListener(EditProfileView owner) {
	     this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.maleRadio.setChecked(true);
	}
}
