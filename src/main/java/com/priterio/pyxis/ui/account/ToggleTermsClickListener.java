/*
 * Forwards a click on the cover view to the signup terms checkbox, toggling it just as a direct
 * tap would.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

class ToggleTermsClickListener implements View.OnClickListener {
	final SignupView signupView;

	ToggleTermsClickListener(SignupView signupView) {
		this.signupView=signupView;
	}

	@Override
	public void onClick(View v) {
		signupView.termsCheckBox.performClick();
	}
}
