/*
 * Shows the opponent screen's server-connection error dialog when run. Retry goes to
 * RetryClickListener3, which restarts the owner's fetch task. Cancel goes to CancelClickListener3,
 * which exits to the game. Nothing here catches exceptions, so a failure while building the dialog
 * reaches whoever runs it.
 */
package com.priterio.leo.core.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PocketStorage;

class ErrorDialogRunnable implements Runnable {

    final OpponentSelectView owner;

    ErrorDialogRunnable(OpponentSelectView object) {
        owner = object;
    }

    public void run() {
        CustomAlertDialog alertDialog = new CustomAlertDialog(owner.mainActivity);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setTitleText(PocketStorage.getResourceString(owner.mainActivity,R.string.pa_msg_error));
        alertDialog.setMessageText(PocketStorage.getResourceString(owner.mainActivity,R.string.pa_msg_connect_server_error));
        alertDialog.setLeftButton(owner.mainActivity.getString(R.string.pa_msg_retry), new RetryClickListener3(this));
        alertDialog.setRightButton(owner.mainActivity.getString(R.string.pa_msg_cancel), new CancelClickListener3(this));
        alertDialog.show();
    }

}
