/*
 * Closes the owning profile dialog, then passes the stored user number to the UI controller as a
 * one-element list under event code 801.
 */
package com.priterio.pyxis.ui.challenge;

import android.view.View;

import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

class ChallengeClickListener implements View.OnClickListener {
	
	final PlayerProfileDialog owner;
	private final String userNo;
	
	ChallengeClickListener(PlayerProfileDialog owner, String userNo) {
		this.owner = owner;
		this.userNo = userNo;
	}
	
	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the event is sent.
		owner.dismiss();
		ArrayList<String> data = new ArrayList<String>();
		data.add(userNo);
		UIController.getInstance().onStringList(801, data);
	}
}
