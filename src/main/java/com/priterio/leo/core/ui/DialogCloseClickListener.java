package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class DialogCloseClickListener implements android.content.DialogInterface.OnClickListener {
    
    final ShowRetryDialog owner;

    DialogCloseClickListener(ShowRetryDialog retryDialog)
    {
        owner = retryDialog;
    }

    /**
     * A click starts a random match on owner.owner.owner.
     */
    public void onClick(DialogInterface dialoginterface, int i)
    {
        owner.owner.owner.startRandomMatch();
    }
}
