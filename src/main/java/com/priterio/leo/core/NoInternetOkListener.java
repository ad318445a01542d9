/*
 * OK button of the no-internet dialog; it only dismisses the dialog.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class NoInternetOkListener implements
DialogInterface.OnClickListener {
final NoInternetDialogRunnable parent;

NoInternetOkListener(NoInternetDialogRunnable pParent) {
    this.parent = pParent;
}

@Override
public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
}
}
