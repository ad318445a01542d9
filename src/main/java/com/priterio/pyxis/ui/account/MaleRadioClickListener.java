/*
 * Lets a tap on the male label check the signup view's male radio button.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

class MaleRadioClickListener implements View.OnClickListener {
	final SignupView2 owner;
	MaleRadioClickListener(SignupView2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.maleRadio.setChecked(true);
	}
}
