/*
 * Dialog handler that sends the captured contact's first name under code 306 to
 * UIController.onStringList, whichever button fired it.
 */
package com.priterio.pyxis.ui.adapter;

import android.content.DialogInterface;

import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.model.ContactInfo;

import java.util.ArrayList;

class DialogSendChallengeListener implements DialogInterface.OnClickListener
{
    final FriendRequestAdapter2 owner;
    /**
     * The contact is fixed at construction, so the handler stays tied to that contact even if the
     * adapter's list changes.
     */
    private final ContactInfo challenge;

    DialogSendChallengeListener(FriendRequestAdapter2 owner, ContactInfo info)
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
