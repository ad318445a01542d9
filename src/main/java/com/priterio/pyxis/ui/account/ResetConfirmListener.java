/*
 * Confirmation callback for a password reset: whenever it is invoked it reaches the email field
 * through the forget-password handler's view, trims the text, and sends code 203 with that single
 * value, whichever button was passed in.
 */
package com.priterio.pyxis.ui.account;

import android.content.DialogInterface;

import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

class ResetConfirmListener implements DialogInterface.OnClickListener {
    final ForgetPassClickListener outer;

    ResetConfirmListener(ForgetPassClickListener listener) {
        outer = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList<String> params = new ArrayList<String>();
        // The field is read at confirm time, so edits made while the dialog is open are what get
        // sent.
        params.add(outer.outer.emailField.getText().toString().trim());
        UIController.getInstance().onStringList(203, params);
    }
}
