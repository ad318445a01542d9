/*
 * Listener that MyFriendsAdapter attaches to each row's invite check box, keeping a reference to
 * that adapter.
 */
package com.priterio.leo.core.adapter;

import android.widget.CompoundButton;

class FriendCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MyFriendsAdapter owner;

	FriendCheckListener(MyFriendsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
	}
}
