/*
 * Click action that PlayerProfileDialog attaches when isfriend is "1". A click dismisses the
 * dialog, then sends a one-entry list holding the stored userno to UIController with code 308.
 */
package com.priterio.pyxis.ui.challenge;

import android.view.View;

import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

class FriendDeleteListener implements android.view.View.OnClickListener {

    final PlayerProfileDialog dialog;
    private final String userNo;

    FriendDeleteListener(PlayerProfileDialog playerprofiledialog, String s) {
        dialog = playerprofiledialog;
        userNo = s;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ArrayList<String> arraylist = new ArrayList<String>();
        arraylist.add(userNo);
        UIController.getInstance().onStringList(308, arraylist);
    }
}
