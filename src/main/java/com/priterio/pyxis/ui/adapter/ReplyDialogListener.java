/*
 * Reports a dialog answer with code 303 as a two-string list: the request's region, then the
 * owner's selectedPosition.
 */
package com.priterio.pyxis.ui.adapter;

import android.content.DialogInterface;

import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.model.ExtendedContactInfo;

import java.util.ArrayList;

class ReplyDialogListener implements DialogInterface.OnClickListener {
    private final ExtendedContactInfo request;
    final LeaderboardAdapter owner;

    ReplyDialogListener(LeaderboardAdapter parent, ExtendedContactInfo contactInfo) {
        this.owner = parent;
        this.request = contactInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList<String> params = new ArrayList<String>();
        params.add(this.request.getRegion());
        // selectedPosition is read when the button is pressed, not when this listener is built, so
        // a later change to it in the owner is what gets sent.
        params.add(String.valueOf(owner.selectedPosition));
        UIController.getInstance().onStringList(303, params);
    }
}
