/*
 * Click handler for the signup form's terms link. Each click sends code 207 with no values to
 * UIController.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.UIController;

class OpenTermsClickListener implements View.OnClickListener {
	final SignupView signupView;

	OpenTermsClickListener(SignupView signupView) {
		this.signupView=signupView;
	}

	@Override
	public void onClick(View v) {
		UIController.getInstance().onStringList(
			207, null);
	}
}
