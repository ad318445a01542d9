/*
 * Shows an error dialog with the network-error message and a single OK button, built by the
 * session manager's createAlertDialog on the given context.
 */
package com.priterio.leo.core;

import android.content.Context;

import com.priterio.leo.R;

class NetworkErrorDialogRunnable implements
Runnable {
final PAManagerCore core;
private final Context context;

NetworkErrorDialogRunnable(PAManagerCore pCore, Context pContext) {
    this.core = pCore;
    this.context = pContext;
}

@Override
public void run() {
    CustomAlertDialog alertMessage = core.sessionManager.createAlertDialog(
            context,
            context.getString(R.string.pa_msg_error),
            context.getString(R.string.pa_network_error));
    // Only the left button is set, and its listener just dismisses the dialog.
    alertMessage.setLeftButton(
            context.getString(R.string.pa_msg_ok),
            new NetworkErrorOkListener(this));
    alertMessage.show();

}
}
