/*
 * Hides the soft keyboard on any touch and returns false, so the touched view still gets the
 * event.
 */
package com.priterio.leo.core.ui;

import android.view.MotionEvent;
import android.view.View;

class DialogTouchListener implements View.OnTouchListener {
	final SignUpView owner;

	DialogTouchListener(SignUpView signUpView) {
		this.owner = signUpView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ProfileSettingView.hideKeyboard(owner.activity);
		return false;
	}
}
