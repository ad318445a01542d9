/*
 * Handles the confirm button of the delete dialog that NotificationAdapter opens. The row position
 * is fixed when the dialog is built, and the item is read back from the adapter only when the
 * button is pressed, so it reflects the list at that moment.
 */
package com.priterio.pyxis.ui.adapter;

import android.content.DialogInterface;

import com.priterio.pyxis.platformlib.info.AppSettings;
import com.priterio.pyxis.platformlib.info.ExtendedProfile;
import com.priterio.pyxis.platformlib.info.PaymentInfo;
import com.priterio.pyxis.platformlib.info.ProfileInfo;
import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

class NoticeActionDialogListener implements DialogInterface.OnClickListener {
    private final int position;
    final NotificationAdapter adapter;

    NoticeActionDialogListener(NotificationAdapter parent, int request) {
        this.adapter = parent;
        this.position = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A position past the end gives null, which matches none of the instanceof checks, so
        // nothing is sent.
        AppSettings item = adapter.getItemAt(this.position);
        ArrayList<String> response = new ArrayList<String>();
        
        // ExtendedProfile and PaymentInfo items are reported with code 601 and ProfileInfo items
        // with 602, each as a one-element string list.
        if (item instanceof ExtendedProfile) {
            response.add(((ExtendedProfile) item).getFirstName());
            UIController.getInstance().onStringList(601, response);
        } else if (item instanceof ProfileInfo) {
            response.add(((ProfileInfo) item).getAccountId());
            UIController.getInstance().onStringList(602, response);
        } else if (item instanceof PaymentInfo) {
            response.add(((PaymentInfo) item).getOrderId());
            UIController.getInstance().onStringList(601, response);
        }
    }
}
