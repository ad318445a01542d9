/*
 * Button handler for an InviteEmptyAlertRunnable dialog; a click only dismisses the dialog, and
 * the stored owner is not read here.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
    final InviteEmptyAlertRunnable owner;

    DismissDialogListener(InviteEmptyAlertRunnable paemptyalertdialogrunnable)
    {
        owner = paemptyalertdialogrunnable;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
