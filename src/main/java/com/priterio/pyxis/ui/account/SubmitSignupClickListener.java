/*
 * Click handler for the create-account button. It compares the password with its confirmation and,
 * if they match, passes the trimmed input to SignupView.submitSignup.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.R;

class SubmitSignupClickListener implements View.OnClickListener {
	final SignupView signupView;

	SubmitSignupClickListener(SignupView signupView) {
		this.signupView=signupView;
	}

	@Override
	public void onClick(View v) {
		String password = signupView.passwordField.getText().toString();
		String confirmPassword = signupView.confirmPasswordField.getText().toString();

		// The comparison uses the raw, untrimmed text, so "abc " and "abc" count as a mismatch.
		// The password passed on, by contrast, is trimmed.
		if (password.equals(confirmPassword)) {
			String username = signupView.usernameField.getText().toString().trim() ;
			String email = signupView.emailField.getText().toString().trim();
			String pass = signupView.passwordField.getText().toString().trim();
			signupView.submitSignup(username,email, pass);
		} else {
			// On a mismatch, only the confirm-password alert is shown and submitSignup is not
			// called.
			DialogUtils.showAlertDialog(signupView.getContext(), signupView.getContext().getString(R.string.pa_title_notice), signupView.getContext().getString(R.string.pa_msg_invalidconfirmpass));
		}
	}
}
