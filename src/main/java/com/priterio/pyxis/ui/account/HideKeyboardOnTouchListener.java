/*
 * Touch handler that closes the soft keyboard for the signup form. It passes the email field's
 * window token to identify the window that owns the keyboard.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardOnTouchListener implements View.OnTouchListener {
	final SignupView signupView;
	private final Context context;

	HideKeyboardOnTouchListener(SignupView signupView,Context context) {
		this.signupView=signupView;
		this.context=context;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) context
		.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(
				signupView.emailField.getWindowToken(), 0);

		// Returning false leaves the touch unconsumed, so the touched view and its parents still
		// handle it.
		return false;
	}
}
