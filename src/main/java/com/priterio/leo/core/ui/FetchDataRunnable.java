/*
 * Background job that sends a friend "request" call for the current account with
 * FriendListView.inviteSenderName and records on the friend list whether it succeeded. It posts
 * the outcome to the main handler: a response goes to ShowResultRunnable, while an exception goes
 * to LoadFailRunnable.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.PAXmlResponseData;

class FetchDataRunnable implements Runnable
{

    final FriendListView owner;

    FetchDataRunnable(FriendListView friendlistview)
    {
        owner = friendlistview;
    }

    @Override
    public void run()
    {
        try
        {
            PAXmlResponseData xmlresponsedata = PocketArenaApi.manageFriend("request", PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getSessionKey(), FriendListView.inviteSenderName);
            if(xmlresponsedata != null)
            {
                // Set before posting, so ResultOkListener sees it when the user confirms. Only the
                // exact code "1" counts, and a null code throws into the catch below.
                owner.facebookRequested = xmlresponsedata.getReturnCode().equals("1");
                PAManagerCore.getInstance().mainHandler.post(new ShowResultRunnable(this, xmlresponsedata));
            } else
            {
                // A null response shows the load-fail dialog, as does an exception.
                PAManagerCore.getInstance().mainHandler.post(new LoadFailRunnable(this));
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            PAManagerCore.getInstance().mainHandler.post(new LoadFailRunnable(this));
        }
    }
}
