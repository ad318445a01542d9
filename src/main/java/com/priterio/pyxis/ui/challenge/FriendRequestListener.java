/*
 * Click action that PlayerProfileDialog attaches when isfriend is "0". It sends the stored userno
 * and the dialog's startComponent, both as strings, to UIController with code 303, and leaves the
 * dialog open.
 */
package com.priterio.pyxis.ui.challenge;

import android.view.View;

import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

class FriendRequestListener implements android.view.View.OnClickListener {

    final PlayerProfileDialog dialog;
    private final String userNo;

    FriendRequestListener(PlayerProfileDialog playerprofiledialog, String s) {
        dialog = playerprofiledialog;
        userNo = s;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> arraylist = new ArrayList<String>();
        arraylist.add(userNo);
        // Read at click time, so it reflects the dialog's latest bindData.
        arraylist.add((new StringBuilder(String.valueOf(dialog.startComponent))).toString());
        UIController.getInstance().onStringList(303, arraylist);
    }
}
