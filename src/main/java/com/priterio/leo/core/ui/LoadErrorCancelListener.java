/*
 * Cancel handler on the dialog shown when the friend request throws. Its onClick does nothing.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class LoadErrorCancelListener implements DialogInterface.OnClickListener {
    final ShowLoadErrorRunnable owner;

    LoadErrorCancelListener(ShowLoadErrorRunnable showloaderrorrunnable)
    {
        owner = showloaderrorrunnable;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
