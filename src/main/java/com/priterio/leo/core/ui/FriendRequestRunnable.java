/*
 * Runs on the worker thread started by the confirm click. It sends the deleteFriend request for
 * the profile view's static selection, stores success in friendAdded and the message to show in
 * resultMessage, then posts the result dialog to the main thread. Any exception posts the
 * load-error dialog instead.
 */
package com.priterio.leo.core.ui;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.R;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.PAXmlResponseData;

class FriendRequestRunnable implements Runnable {
    final StartRequestClickListener owner;

    FriendRequestRunnable(StartRequestClickListener startrequestclicklistener)
    {
        owner = startrequestclicklistener;
    }

    public void run()
    {
        try
        {
            PAXmlResponseData paxmlresponsedata = PocketArenaApi.deleteFriend(PAManagerCore.getInstance().accountData.getLoginId(), PAManagerCore.getInstance().accountData.getLoginKey(), FriendProfileView.selectedFriendId, FriendProfileView.selectedFriendCode);
            // Success means a non-null response whose return code equals "1" exactly, with no
            // trimming. For example, " 1" fails.
            owner.owner.friendAdded = paxmlresponsedata != null && paxmlresponsedata.getReturnCode().equals("1");
            FriendProfileView profileView = owner.owner;
            String s;
            if(owner.owner.friendAdded)
                s = paxmlresponsedata.getReturnMsg();
            else
                s = FriendProfileView.activity.getString(R.string.pa_text_load_fail);
            profileView.resultMessage = s;
            PAManagerCore.getInstance().mainHandler.post(new ShowAddFriendResultRunnable(this));
        }
        catch(Exception exception)
        {
            BugSenseHandler.sendException(exception);
            exception.printStackTrace();
            PAManagerCore.getInstance().mainHandler.post(new ShowLoadErrorRunnable(this));
        }
        // Runs after either path, so the progress dialog is dismissed whether the request
        // succeeded or threw.
        owner.owner.dismissProgress();
    }
}
