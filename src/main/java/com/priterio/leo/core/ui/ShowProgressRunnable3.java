/*
 * Shows the profile view's progress dialog, creating it on first use and reshowing it afterwards.
 * Either way it posts a dismissal 15 seconds later. A dialog that is already showing gets no new
 * timer, and exceptions are swallowed.
 */
package com.priterio.leo.core.ui;

import android.app.ProgressDialog;

import com.priterio.leo.R;
import com.priterio.leo.core.PAManagerCore;

class ShowProgressRunnable3 implements Runnable {
    final FriendProfileView owner;

    ShowProgressRunnable3(FriendProfileView friendprofileview)
    {
        owner = friendprofileview;
    }

    public void run()
    {
        try
        {
            if(owner.progressDialog != null)
            {
                if(!owner.progressDialog.isShowing())
                {
                    owner.progressDialog.show();
                    PAManagerCore.getInstance().mainHandler.postDelayed(new DelayedHideRunnable(this), 15000L);
                }
            } else
            {
                owner.progressDialog = ProgressDialog.show(FriendProfileView.activity, "", "", true);
                owner.progressDialog.setContentView(R.layout.pa_progress_dialog);
                PAManagerCore.getInstance().mainHandler.postDelayed(new DelayedHideRunnable2(this), 15000L);
            }
        }
        catch(Exception exception) { }
    }
}
