/*
 * Click handler for the first friend-finding button in FindFriendsView; each click sends code 309
 * to UIController with no values.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.UIController;

class FacebookClickListener implements View.OnClickListener {
	final FindFriendsView owner;

	FacebookClickListener(FindFriendsView owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		UIController.getInstance().onStringList(
				309, null);
	}

}
