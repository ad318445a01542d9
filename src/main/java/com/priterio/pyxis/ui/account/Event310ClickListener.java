/*
 * Forwards a click in the find-friends view to the UI controller as event 310, passing a null
 * argument list.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

class Event310ClickListener implements View.OnClickListener {
	final FindFriendsView owner;
	Event310ClickListener(FindFriendsView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		UIController.getInstance().onStringList(310, (ArrayList<String>) null);
	}
}
