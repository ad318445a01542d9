/*
 * Close-button handler for the push pop-up: it logs the tap and finishes the activity without
 * opening the app.
 */
package com.priterio.leo.core.gcm;

import android.view.View;

import com.priterio.leo.core.Logger;

class PopUpCloseListener implements View.OnClickListener {

	final PAPushPopUpActivity activity;

	PopUpCloseListener(PAPushPopUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Logger.debug("GCM",
				"PAPushPopUpActivity - close");
		activity.finish();
	}

}
