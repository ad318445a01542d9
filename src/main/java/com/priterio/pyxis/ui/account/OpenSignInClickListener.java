/*
 * Click handler for the sign-in link on the signup form. Each click asks the shared
 * AuthenticateFragment to show view index 1.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.authenticate.AuthenticateFragment;

class OpenSignInClickListener implements View.OnClickListener {
	final SignupView signupView;

	OpenSignInClickListener(SignupView signupView) {
		this.signupView=signupView;
	}

	@Override
	public void onClick(View v) {
		AuthenticateFragment
		.getInstance().showView(
				1);
	}
}
