/*
 * Reacts to the select-all box only while the user is pressing it, so setChecked calls made in
 * code do not change the selection. A press first clears every selected id. Checking the box then
 * selects friends from the start of the list, up to 50, and warns when there are more. Unchecking
 * leaves nothing selected. The adapter redraws in both cases.
 */
package com.priterio.leo.core.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.adapter.MyFriendsAdapter;
import com.priterio.leo.core.data.LinkInfo;

class SelectAllCheckListener2 implements CompoundButton.OnCheckedChangeListener {
	final FriendPanelBuilder host;
	private final CheckBox selectAllBox;
	SelectAllCheckListener2(FriendPanelBuilder host, CheckBox toggleButton) { this.host = host; this.selectAllBox = toggleButton; }
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (this.selectAllBox.isPressed()) {
			this.host.owner.activity.getSelectedFbIds().clear();
			if (checked) {
				// Select at most 50 friends
				int len = this.host.owner.activity.fbFriends.size() <= 50 ? this.host.owner.activity.fbFriends.size() : 50;
				
				// Example: 73 friends give len 50, so indices 0 to 49 are selected and the notice
				// is shown. 20 friends select all 20 with no notice.
				for (int i = 0; i < len ; i++) {
					this.host.owner.activity.getSelectedFbIds().add(this.host.owner.activity.fbFriends.get(i).getId());
				}
				if (this.host.owner.activity.fbFriends.size() > 50) {
					CustomAlertDialog dialog = PAManagerCore.getInstance().sessionManager.createAlertDialog(PAMainActivity.getInstance(), 
							FriendListView.activity.getString(R.string.pa_msg_notice), 
							this.host.owner.activity.getContext().getString(R.string.pa_friendlist_msg_max_recipients_2));
					dialog.setLeftButton(FriendListView.activity.getString(R.string.pa_msg_ok), new NoOpDialogClickListener(this));
					dialog.show();
				}
			}
			((MyFriendsAdapter) this.host.owner.activity.friendListView.getAdapter()).notifyDataSetChanged();
		}
	}
}
