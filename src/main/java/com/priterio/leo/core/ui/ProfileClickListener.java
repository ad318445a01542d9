package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;

/**
 * The one click listener of the settings screen's buttons and icons, told apart by the clicked
 * view.
 */
class ProfileClickListener implements View.OnClickListener {
	final ProfileSettingView owner;

	ProfileClickListener(ProfileSettingView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		if (v == owner.signOutButton) {
			// A guest's button reads "log in" and opens the sign-in choices.
			if (PAManagerCore.getInstance().isGuestAccount())
				owner.activity.showMainMenu();
			else
				owner.logout();
		} else if (v == owner.helpButton) {
			owner.activity.showExtraScreen();
		} else if (v == owner.saveButton) {
			owner.submitUserInfo();
		} else if (v == owner.profileImage) {
			owner.openImagePicker();
		} else if (v == owner.maleButton || v == owner.femaleButton) {
			// each button gives its own gender; toggleGender turns an unset gender male, and male female
			while (!owner.gender.equalsIgnoreCase(v == owner.maleButton ? "male" : "female"))
				owner.toggleGender();
		} else if (v == owner.friendOffButton || v == owner.friendOnButton) {
			owner.toggleFriend();
		} else if (v == owner.challengeOffButton || v == owner.challengeOnButton) {
			owner.toggleChallenge();
		} else if (v == owner.eventOffButton || v == owner.eventOnButton) {
			owner.toggleEvent();
		} else if (v == owner.facebookIcon) {
			owner.facebookLogin();
		} else if (v == owner.googlePlusIcon) {
			PAMainActivity.sdkManager.showScreen(10);
		} else if (v == owner.twitterIcon) {
			owner.activity.connectTwitterAccount();
		} else if (v == owner.retryButton) {
			owner.loadProfile(owner.activity);
		}
	}
}
