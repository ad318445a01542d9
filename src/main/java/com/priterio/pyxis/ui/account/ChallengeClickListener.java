/*
 * On any click of the view it is attached to, sends command 704 to the UI controller with no
 * parameters.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.UIController;

class ChallengeClickListener implements View.OnClickListener {
	final PushNotificationView holder;

	ChallengeClickListener(PushNotificationView holder) {
	     this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		UIController.getInstance().onStringList(704, null);
	}
}
