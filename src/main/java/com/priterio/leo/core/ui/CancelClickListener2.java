/*
 * Cancel handler for the friend-action result dialog, added only when loading failed. Its onClick
 * does nothing.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener {
    final ShowResultDialogRunnable owner;

    CancelClickListener2(ShowResultDialogRunnable showresultdialogrunnable)
    {
        owner = showresultdialogrunnable;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
