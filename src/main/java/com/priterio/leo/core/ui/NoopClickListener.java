/*
 * Dialog click handler bound to a profile view. Its onClick does nothing.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class NoopClickListener implements DialogInterface.OnClickListener {
    final FriendProfileView owner;

    NoopClickListener(FriendProfileView friendprofileview)
    {
        owner = friendprofileview;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
