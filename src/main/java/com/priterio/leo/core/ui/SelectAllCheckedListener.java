package com.priterio.leo.core.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.priterio.leo.R;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.adapter.MyFriendsAdapter;

class SelectAllCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final FriendListBuildRunnable outer;
	private final CheckBox checkBox;

	SelectAllCheckedListener(FriendListBuildRunnable friendListBuildRunnable, CheckBox checkBox) {
		outer = friendListBuildRunnable;
		this.checkBox = checkBox;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// make sure it's user generated event
		if(checkBox.isPressed()) {

			// The selection is always cleared first, so unchecking leaves it empty and checking
			// refills it from scratch.
			outer.outer.outer.getSelectedFbIds().clear();

			if (isChecked) {
				// add all ids
				int max = outer.outer.outer.fbFriends.size() <= 50 ?  outer.outer.outer.fbFriends.size() : 50; // Max number of
				// selected friends. add up to 50
				for (int i = 0; i < max; i++) {
					// Takes the first 50 in list order. For example, with 80 friends, indices 0 to
					// 49 are selected and the notice below is shown.
					outer.outer.outer.getSelectedFbIds().add(outer.outer.outer.fbFriends.get(i).getId());
				}

				// show alert dialog if there are more than 50 friends
				if (outer.outer.outer.fbFriends.size() > 50) {
					// Only shown on the checking path, and only when the list is longer than the
					// 50 cap.
					CustomAlertDialog dlg = PAManagerCore.getInstance().sessionManager.createAlertDialog(PAMainActivity.getInstance(), FriendListView.activity.getString(R.string.pa_msg_notice),
							outer.outer.outer.getContext().getString(R.string.pa_friendlist_msg_max_recipients_2));
					// set ok button listener that will do nothing, only close dialog
					dlg.setLeftButton(FriendListView.activity.getString(R.string.pa_msg_ok), new NoOpDialogClickListener2(this));
					dlg.show();
				}
			}

			// update listview
			((MyFriendsAdapter) outer.outer.outer.friendListView.getAdapter()).notifyDataSetChanged();
		}
	}
}
