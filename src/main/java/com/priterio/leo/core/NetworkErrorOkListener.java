/*
 * OK button of the network-error dialog; it only dismisses the dialog and starts no retry.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class NetworkErrorOkListener implements
DialogInterface.OnClickListener {
final NetworkErrorDialogRunnable parent;

NetworkErrorOkListener(NetworkErrorDialogRunnable pParent) {
    this.parent = pParent;
}

@Override
public void onClick(DialogInterface dialogInterface, int n) {
    dialogInterface.dismiss();
}
}
