/*
 * Forwards a click in the find-friends view to the UI controller as event 312, passing a null
 * argument list.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

class Event312ClickListener implements View.OnClickListener {
	final FindFriendsView owner;
	Event312ClickListener(FindFriendsView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		UIController.getInstance().onStringList(312, (ArrayList<String>) null);
	}
}
