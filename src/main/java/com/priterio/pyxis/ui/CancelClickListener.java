/*
 * Adapts a view click into a DialogInterface callback: the optional listener is told
 * BUTTON_NEGATIVE with the held dialog, and the dialog is then cancelled.
 */
package com.priterio.pyxis.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    private final Dialog dialog;

    private final DialogInterface.OnClickListener listener;

    CancelClickListener(DialogInterface.OnClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }

        // Runs even when the listener is null.
        dialog.cancel();
    }
}
