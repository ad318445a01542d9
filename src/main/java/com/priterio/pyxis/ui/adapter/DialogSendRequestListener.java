/*
 * Dialog handler that sends the captured contact's first name under code 306, the same code and
 * payload as DialogSendChallengeListener, whichever button fires it.
 */
package com.priterio.pyxis.ui.adapter;

import android.content.DialogInterface;

import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.model.ContactInfo;

import java.util.ArrayList;

class DialogSendRequestListener implements DialogInterface.OnClickListener
{
    final FriendsAdapter owner;
    /**
     * Held by reference from construction; it is read only when the dialog is clicked.
     */
    private final ContactInfo challenge;

    DialogSendRequestListener(FriendsAdapter owner, ContactInfo info)
    {
        this.owner = owner;
        this.challenge = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ArrayList<String> params = new ArrayList<String>();
        params.add(challenge.getFirstName());
        UIController.getInstance().onStringList(306, params);
    }
}
