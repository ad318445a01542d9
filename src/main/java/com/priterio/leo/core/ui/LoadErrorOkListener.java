/*
 * OK handler on the friend-request load-error dialog. It reaches the profile view through the
 * owner chain and shows its remove-friend dialog again.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class LoadErrorOkListener implements DialogInterface.OnClickListener {
    final ShowLoadErrorRunnable owner;

    LoadErrorOkListener(ShowLoadErrorRunnable showloaderrorrunnable)
    {
        owner = showloaderrorrunnable;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        owner.owner.owner.owner.showRemoveFriendDialog();
    }
}
