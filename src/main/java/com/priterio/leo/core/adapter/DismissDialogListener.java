/*
 * Dialog button handler whose click only dismisses the dialog that raised it, whichever button was
 * pressed.
 */
package com.priterio.leo.core.adapter;

import android.content.DialogInterface;

/**
 * Dialog listener to dismiss dialog.
 *
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

    final NotifyItemClickListener owner;
    
    DismissDialogListener(final NotifyItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
