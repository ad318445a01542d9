package com.facebook.android;

import android.app.Activity;
import android.app.ProgressDialog;

import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAManagerCore;

/**
 * After a Facebook login, reads the user (/me) and signs in to Pocket Arena with it
 * (UserRequestListener); a failed login only dismisses the progress dialog.
 */
public class FbAPIsAuthListener implements SessionEvents.AuthListener {

	private final Activity activity;
	private final ProgressDialog progress;
	private final int requestCode;
	private boolean profileUpdate = false;

	public FbAPIsAuthListener(Activity activity, ProgressDialog progress, int requestCode) {
		this.activity = activity;
		this.progress = progress;
		this.requestCode = requestCode;
	}

	/** True when the login only links Facebook to the profile being edited. */
	public void isProfileUpdate(boolean update) {
		profileUpdate = update;
	}

	@Override
	public void onAuthSucceed() {
		Logger.info("Facebook", "login " + requestCode + (profileUpdate ? " (profile)" : ""));
		if (PAManagerCore.getInstance().facebookRunner == null)
			PAManagerCore.getInstance().facebookRunner = new AsyncFacebookRunner(PAManagerCore.getInstance().facebook);
		PAManagerCore.getInstance().facebookRunner.request("me", new UserRequestListener(activity, progress));
	}

	@Override
	public void onAuthFail(String error) {
		Logger.info("Facebook", "login failed: " + error);
		PAManagerCore.getInstance().progressDialogDismiss();
	}
}
