/*
 * Handles a tap on the push pop-up. When the saved app state is 1 (out of the app), it opens the
 * app's launch activity with CLEAR_TOP and SINGLE_TOP, so an existing instance is brought forward
 * rather than stacked, and it marks the start with "pushpopup". The pop-up closes in every case.
 */
package com.priterio.leo.core.gcm;

import android.content.Intent;
import android.view.View;

import com.priterio.leo.core.Logger;

class PopUpClickListener implements View.OnClickListener {

	final PAPushPopUpActivity activity;

	PopUpClickListener(PAPushPopUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Logger.debug("GCM",
				"PAPushPopUpActivity - view click");
		// Tap to view
		if (GcmPreferences.getAppState(activity.context) == 1) {
			Logger.debug("GCM",
					"pushservice.getAppScreenState() == PAGcmConfig.STATE_OUT_APP");
			Intent iLaunchApp = activity.context.getPackageManager().getLaunchIntentForPackage(
					activity.context.getPackageName());
			iLaunchApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			iLaunchApp.putExtra("pushpopup", true);
			activity.startActivity(iLaunchApp);
			activity.finish();

		}
		activity.finish();

	}

}
