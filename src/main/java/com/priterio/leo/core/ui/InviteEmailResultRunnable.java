/*
 * Main-thread step that closes the invite progress indicator and reports the e-mail invite result
 * in a custom alert dialog on the owner's main activity. The dialog starts with an empty title and
 * message, which each branch fills: the success text with InviteSuccessClickListener on OK, or the
 * sync error text with InviteErrorClickListener on OK. Each branch also logs the server message.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.PAXmlResponseData;

class InviteEmailResultRunnable implements Runnable
{

    final InviteEmailRunnable owner;
    private final PAXmlResponseData result;

    InviteEmailResultRunnable(InviteEmailRunnable paemailinviterunnable, PAXmlResponseData paxmlresponsedata)
    {
        owner = paemailinviterunnable;
        result = paxmlresponsedata;
    }

    @Override
    public void run()
    {
        // Hidden before the dialog opens, on both branches.
        owner.instance.hideProgress();
        CustomAlertDialog palertdialog = PAManagerCore.getInstance().sessionManager.createAlertDialog(owner.instance.mainActivity, "", "");
        // Only return code "1", compared ignoring case, counts as success; every other code, and
        // no answer at all, takes the error branch.
        if(result != null && result.getReturnCode().equalsIgnoreCase("1"))
        {
            palertdialog.setTitleText(owner.instance.mainActivity.getString(R.string.pa_msg_info));
            palertdialog.setMessageText(owner.instance.mainActivity.getString(R.string.pa_msg_inviteemail_friend_success));
            palertdialog.setLeftButton(owner.instance.mainActivity.getString(R.string.pa_msg_ok), new InviteSuccessClickListener(this));
            Logger.info("Kestrel", "PAFriendContactList:inviteEmail:success:" + result.getReturnMsg());
        } else
        {
            palertdialog.setTitleText(owner.instance.mainActivity.getString(R.string.pa_msg_error));
            palertdialog.setMessageText(owner.instance.mainActivity.getString(R.string.pa_msg_sync_error));
            palertdialog.setLeftButton(owner.instance.mainActivity.getString(R.string.pa_msg_ok), new InviteErrorClickListener(this));
            // A null result logs an empty message instead of reading from it.
            Logger.info("Kestrel", "PAFriendContactList:inviteEmail:error:" + (result != null ? result.getReturnMsg() : ""));
        }
        palertdialog.show();
    }
}
