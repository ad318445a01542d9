/*
 * Toggles the tapped friend's id in the shared selected set, but refuses additions once 50 ids are
 * selected, showing a notice dialog whose OK button unchecks the select-all box instead. After
 * each tap it syncs the select-all checkbox to whether every friend is selected and refreshes the
 * adapter so row check marks redraw.
 */
package com.priterio.leo.core.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.priterio.leo.R;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.adapter.MyFriendsAdapter;

class FriendItemClickListener2 implements AdapterView.OnItemClickListener {

    final FriendListBuildRunnable outer;
    private final CheckBox checkBox;

    FriendItemClickListener2(FriendListBuildRunnable friendListBuildRunnable, CheckBox checkBox) {
        outer = friendListBuildRunnable;
        this.checkBox = checkBox;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Position i indexes fbFriends directly, which matches the rows because the adapter is
        // built over that same list.
        if (outer.outer.outer.getSelectedFbIds().contains(outer.outer.outer.fbFriends.get(i).getId())) {
            outer.outer.outer.getSelectedFbIds().remove(outer.outer.outer.fbFriends.get(i).getId());
        } else {
            // check if allowed to add
            if(outer.outer.outer.getSelectedFbIds().size() >= 50) {

                // At the cap the id is not added; the tap leaves the selection unchanged and only
                // shows the notice.
                CustomAlertDialog dlg = PAManagerCore.getInstance().sessionManager.createAlertDialog(PAMainActivity.getInstance(), FriendListView.activity.getString(R.string.pa_msg_notice),
                        outer.outer.outer.getContext().getString(R.string.pa_friendlist_msg_max_recipients));
                // set ok button listener that unchecks the select-all checkbox
                dlg.setLeftButton(FriendListView.activity.getString(R.string.pa_msg_ok), new UncheckOnClickListener(this, checkBox));
                dlg.show();
            } else {
                outer.outer.outer.getSelectedFbIds().add(outer.outer.outer.fbFriends.get(i).getId());
            }
        }

        // update check all checkbox
        if (outer.outer.outer.getSelectedFbIds().size() == outer.outer.outer.fbFriends.size()) {
            // Checked only when the counts match, e.g. 3 of 3 selected; with 51 friends the cap of
            // 50 keeps it unchecked.
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // update listview
        ((MyFriendsAdapter) outer.outer.outer.friendListView.getAdapter()).notifyDataSetChanged();
    }

}
