/*
 * Clears the sign-up view's user name hint while that field has focus and puts the username hint
 * string back when focus leaves.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.R;

class HintFocusListener implements View.OnFocusChangeListener {
	final SignUpView owner;
	HintFocusListener(SignUpView v) {
		owner = v;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus)
			owner.userNameField.setHint("");
		else
			owner.userNameField.setHint(R.string.pa_text_username_up);
	}
}
