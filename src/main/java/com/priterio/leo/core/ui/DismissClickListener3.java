/*
 * Cancel handler on the friend-action error dialog. Its onClick does nothing, and the error
 * runnable it holds is never read.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class DismissClickListener3 implements DialogInterface.OnClickListener {
    final ShowErrorDialogRunnable owner;

    DismissClickListener3(ShowErrorDialogRunnable showerrordialogrunnable)
    {
        owner = showerrordialogrunnable;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
