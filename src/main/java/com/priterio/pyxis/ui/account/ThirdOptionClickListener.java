/*
 * On any click, checks the owning edit-profile view's femaleRadio, selecting that option.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

class ThirdOptionClickListener implements View.OnClickListener {
	final EditProfileView owner;

	ThirdOptionClickListener(EditProfileView owner) {
	     this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.femaleRadio.setChecked(true);
	}
}
