/*
 * Dismisses the profile view's progress dialog only if it exists and is showing. Any exception
 * from dismissing is swallowed, so this runnable never throws.
 */
package com.priterio.leo.core.ui;

class DismissProgressRunnable3 implements Runnable {
    final FriendProfileView owner;

    DismissProgressRunnable3(FriendProfileView friendprofileview)
    {
        owner = friendprofileview;
    }

    public void run()
    {
        try
        {
            if(owner.progressDialog != null && owner.progressDialog.isShowing())
                owner.progressDialog.dismiss();
        }
        catch(Exception exception) { }
    }
}
