/*
 * Click handler for the signup form's back button. Each click asks the shared AuthenticateFragment
 * to show view index 0.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.authenticate.AuthenticateFragment;

class NavigateBackClickListener implements View.OnClickListener {
	final SignupView signupView;

	NavigateBackClickListener(SignupView signupView) {
		this.signupView=signupView;
	}

	@Override
	public void onClick(View v) {
		AuthenticateFragment
		.getInstance().showView(
				0);
	}
}
