package com.priterio.leo.core.ui;

import android.view.View;
import android.text.style.ClickableSpan;

/**
 * The "here" link of the settings screen: it opens the terms and conditions.
 */
class WelcomeLinkSpan extends ClickableSpan {
	final ProfileSettingView owner;

	WelcomeLinkSpan(ProfileSettingView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View widget) {
		owner.activity.showGameInfoDialog();
	}
}
