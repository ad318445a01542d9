/*
 * OK handler for the successful-invite dialog. It dismisses the dialog, pops the current screen
 * and passes the popped screen to backScreen, then selects the first tab of the friends view.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class InviteSuccessClickListener implements DialogInterface.OnClickListener
{
    final InviteEmailResultRunnable owner;

    InviteSuccessClickListener(InviteEmailResultRunnable inviteemailresultrunnable)
    {
        owner = inviteemailresultrunnable;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        owner.owner.instance.mainActivity.backScreen(owner.owner.instance.mainActivity.popScreen());
        owner.owner.instance.mainActivity.getFriends().getTabHost().setCurrentTab(0);
    }
}
