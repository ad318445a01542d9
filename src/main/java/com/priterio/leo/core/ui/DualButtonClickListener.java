/*
 * One click listener shared by two views. It hides the keyboard, then starts sign-up or shows the
 * challenge screen.
 */
package com.priterio.leo.core.ui;

import android.view.View;

class DualButtonClickListener implements View.OnClickListener {
	final SignUpView owner;

	DualButtonClickListener(SignUpView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Views are matched by reference, so a click on any other view does nothing.
		if (v == this.owner.signUpButton) {
			ProfileSettingView.hideKeyboard(this.owner.activity);
			this.owner.signUp();
		} else if (v == this.owner.forgotPasswordView) {
			ProfileSettingView.hideKeyboard(this.owner.activity);
			this.owner.activity.showChallengeScreen();
		}
	}
}
