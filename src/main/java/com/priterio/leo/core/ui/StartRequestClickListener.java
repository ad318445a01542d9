/*
 * Dialog click that starts the friend request. It dismisses and reshows the progress dialog, then
 * runs FriendRequestRunnable on a new thread so the request runs off the UI thread. Any exception
 * is reported to BugSense.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

import com.bugsense.trace.BugSenseHandler;

class StartRequestClickListener implements DialogInterface.OnClickListener {
    final FriendProfileView owner;

    StartRequestClickListener(FriendProfileView friendprofileview)
    {
        owner = friendprofileview;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        try
        {
            owner.dismissProgress();
            owner.showProgress();
            (new Thread(new FriendRequestRunnable(this))).start();
        }
        catch(Exception exception)
        {
            BugSenseHandler.sendException(exception);
            exception.printStackTrace();
        }
    }
}
