package com.priterio.leo.core.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the settings screen's scroll view hides the keyboard; the scroll still happens.
 */
class ProfileTouchListener implements View.OnTouchListener {
	final ProfileSettingView owner;

	ProfileTouchListener(ProfileSettingView owner) {
		this.owner = owner;
	}

	public boolean onTouch(View view, MotionEvent event) {
		ProfileSettingView.hideKeyboard(owner.activity);
		return false;
	}
}
