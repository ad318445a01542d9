package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class DialogCloseClickListener implements android.content.DialogInterface.OnClickListener {
    
    final ShowRetryDialog owner;

    DialogCloseClickListener(ShowRetryDialog retryDialog)
    {
        owner = retryDialog;
    }

    /**
     * Retry sends the friend request of the challenge result again.
     */
    public void onClick(DialogInterface dialoginterface, int i)
    {
        owner.owner.dialog.addFriendFromChallenge();
    }
}
