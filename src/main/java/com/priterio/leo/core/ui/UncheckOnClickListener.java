/*
 * Button listener for the recipient-limit notice shown by FriendItemClickListener2; clicking it
 * unchecks the select-all checkbox passed in, the same one the list's click listeners share.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;
import android.widget.CheckBox;

class UncheckOnClickListener implements DialogInterface.OnClickListener {

    final FriendItemClickListener2 outer;
    private final CheckBox checkBox;

    UncheckOnClickListener(FriendItemClickListener2 friendItemClickListener2, CheckBox checkBox) {
        outer = friendItemClickListener2;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        checkBox.setChecked(false);
    }
}
