/*
 * On any click, checks the owning signup view's femaleRadio, so tapping this view selects that
 * option.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

class FirstOptionClickListener implements View.OnClickListener {
	final SignupView2 owner;

	FirstOptionClickListener(SignupView2 owner) {
	     this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.femaleRadio.setChecked(true);
	}
}
