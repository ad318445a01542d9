/*
 * Forwards a view click to a dialog click listener as a positive-button press, passing the owner's
 * dialog field so one listener can serve both kinds of callback.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;
import android.view.View;

class ConfirmDialogPositiveListenerAlt implements View.OnClickListener{
    final PublishDialog owner;
    private final DialogInterface.OnClickListener listener;

    ConfirmDialogPositiveListenerAlt(PublishDialog owner, DialogInterface.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public void onClick(View v) {
        // The view argument is ignored, so every click reports BUTTON_POSITIVE on owner.dialog.
        listener.onClick(owner.dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
