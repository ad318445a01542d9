/*
 * Sends each toggle of the push-notification switch to the UI controller as event 705, with one
 * argument: "1" for on and "0" for off.
 */
package com.priterio.pyxis.ui.account;

import android.widget.CompoundButton;

import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

class PushSwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
	final PushNotificationView owner;
	PushSwitchChangeListener(PushNotificationView owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		ArrayList<String> actionJson = new ArrayList<String>();
		actionJson.add(isChecked ? "1" : "0");
		UIController.getInstance().onStringList(705, actionJson);
	}
}
