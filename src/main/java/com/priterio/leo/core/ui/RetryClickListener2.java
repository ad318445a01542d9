/*
 * OK handler on the friend-action result dialog. If the message is the load-fail text, it resends
 * the action as "request", whatever the original query was.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

import com.priterio.leo.R;

class RetryClickListener2 implements DialogInterface.OnClickListener {
    final ShowResultDialogRunnable owner;

    RetryClickListener2(ShowResultDialogRunnable showresultdialogrunnable)
    {
        owner = showresultdialogrunnable;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        if(owner.owner.owner.resultMessage.equals(FriendProfileView.activity.getString(R.string.pa_text_load_fail)))
            owner.owner.owner.requestFriendAction("request");
    }
}
