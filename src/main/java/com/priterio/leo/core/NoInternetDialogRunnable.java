/*
 * Shows the no-internet-connection dialog with one OK button that only dismisses it.
 */
package com.priterio.leo.core;

import android.content.Context;

import com.priterio.leo.R;

class NoInternetDialogRunnable implements
Runnable {
final PAManagerCore core;
private final Context context;

NoInternetDialogRunnable(PAManagerCore pCore, Context pContext) {
    this.core = pCore;
    this.context = pContext;
}

@Override
public void run() {
    // Any exception while building or showing the dialog is dropped with no log, so the user
    // simply sees no dialog.
    try {
        CustomAlertDialog alertMessage = core.sessionManager.createAlertDialog(
                context,
                context.getString(R.string.pa_no_internet_connection),
                context.getString(R.string.pa_no_connect_to_pa));
        alertMessage.setLeftButton(
                context.getString(R.string.pa_msg_ok),
                new NoInternetOkListener(this));
        alertMessage.show();
    } catch (Exception localException) {
    }
}
}
