/*
 * Click wrapper that CustomAlertDialog installs on its right button. It calls the caller's
 * DialogInterface listener with the dialog and BUTTON_POSITIVE, then dismisses the dialog, so the
 * listener runs while the dialog is still showing.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonClickListener implements View.OnClickListener {
    final CustomAlertDialog dialog;
    private final android.content.DialogInterface.OnClickListener listener;

    PositiveButtonClickListener(CustomAlertDialog dialog, android.content.DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public void onClick(View view) {
        this.listener.onClick(this.dialog.dialog, DialogInterface.BUTTON_POSITIVE);
        if(this.dialog.dialog != null) {
            this.dialog.dialog.dismiss();
        }

    }
}
