/*
 * OK handler for the failed-invite dialog; it only dismisses the dialog, with no screen change,
 * unlike InviteSuccessClickListener.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class InviteErrorClickListener implements DialogInterface.OnClickListener
{
    final InviteEmailResultRunnable owner;

    InviteErrorClickListener(InviteEmailResultRunnable inviteemailresultrunnable)
    {
        owner = inviteemailresultrunnable;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
