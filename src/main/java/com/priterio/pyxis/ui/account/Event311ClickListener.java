/*
 * Forwards a click in the find-friends view to the UI controller as event 311, passing a null
 * argument list.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

class Event311ClickListener implements View.OnClickListener {
	final FindFriendsView owner;
	Event311ClickListener(FindFriendsView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		UIController.getInstance().onStringList(311, (ArrayList<String>) null);
	}
}
