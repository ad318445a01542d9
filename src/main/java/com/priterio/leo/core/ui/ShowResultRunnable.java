/*
 * Main-thread step that shows the friend request response message in a notice dialog on
 * FriendListView.activity, with OK bound to ResultOkListener.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.PAXmlResponseData;

class ShowResultRunnable implements Runnable
{
    final FetchDataRunnable owner;

    private final PAXmlResponseData data;

    ShowResultRunnable(FetchDataRunnable fetchdatarunnable, PAXmlResponseData paxmlresponsedata)
    {
        owner = fetchdatarunnable;
		data = paxmlresponsedata;
    }

    @Override
    public void run()
    {
        // data is not null-checked here; FetchDataRunnable only posts this step with a non-null
        // response.
        CustomAlertDialog palertdialog = PAManagerCore.getInstance().sessionManager.createAlertDialog(FriendListView.activity, FriendListView.activity.getString(R.string.pa_msg_notice), data.getReturnMsg());
        palertdialog.setLeftButton(FriendListView.activity.getString(R.string.pa_msg_ok), new ResultOkListener(this));
        palertdialog.show();
    }
}
