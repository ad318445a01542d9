/*
 * Toggles a Facebook friend's selection when a row is tapped and keeps at most 50 ids selected.
 * Tapping a selected friend removes the id. Tapping an unselected friend adds it, unless 50 are
 * already selected, in which case a notice appears instead. Afterwards the select-all box shows
 * whether every friend is selected, and the adapter redraws the rows.
 */
package com.priterio.leo.core.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.adapter.MyFriendsAdapter;
import com.priterio.leo.core.data.LinkInfo;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
	final FriendPanelBuilder host;
	private final CheckBox selectAllBox;
	FriendItemClickListener(FriendPanelBuilder host, CheckBox voteScore) { this.host = host; this.selectAllBox = voteScore; }
	
	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		// pos indexes fbFriends directly, so the rows must be in the same order as fbFriends.
		if (this.host.owner.activity.getSelectedFbIds().contains(this.host.owner.activity.fbFriends.get(pos).getId())) {
			this.host.owner.activity.getSelectedFbIds().remove(this.host.owner.activity.fbFriends.get(pos).getId());
		} else if (this.host.owner.activity.getSelectedFbIds().size() >= 50) {
			CustomAlertDialog dialog = PAManagerCore.getInstance().sessionManager.createAlertDialog(PAMainActivity.getInstance(),
					FriendListView.activity.getString(R.string.pa_msg_notice),
					this.host.owner.activity.getContext().getString(R.string.pa_friendlist_msg_max_recipients));
			dialog.setLeftButton(FriendListView.activity.getString(R.string.pa_msg_ok), new DialogCancelListener(this, this.selectAllBox));
			dialog.show();
		} else {
			this.host.owner.activity.getSelectedFbIds().add(this.host.owner.activity.fbFriends.get(pos).getId());
		}
		// Compares sizes only. With 3 friends and 3 selected ids the box is checked.
		if (this.host.owner.activity.getSelectedFbIds().size() == this.host.owner.activity.fbFriends.size()) {
			this.selectAllBox.setChecked(true);
		} else {
			this.selectAllBox.setChecked(false);
		}
		((MyFriendsAdapter)this.host.owner.activity.friendListView.getAdapter()).notifyDataSetChanged();
	}
}
