/*
 * Send-button handler with two modes chosen by the view's codeSent flag: before a code is sent it
 * requests one for the built number, and afterwards it verifies the typed code against that
 * number.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

class TelegramSendClickListener implements View.OnClickListener {
    final TelegramSignInView outer;

    TelegramSendClickListener(TelegramSignInView view) {
        outer = view;
    }

    @Override
    public void onClick(View v) {
        if (!outer.codeSent) {
            // The number is "+" plus the country-code text untrimmed plus the trimmed phone text;
            // for example, code 44 and phone " 7700 " give "+447700".
            String phone = "+" + outer.countryCodeField.getText().toString()
                    + outer.phoneField.getText().toString().trim();
            outer.requestCode(phone);
        } else {
            String phone = "+" + outer.countryCodeField.getText().toString()
                    + outer.phoneField.getText().toString().trim();
            String code = outer.codeField.getText().toString().trim();
            outer.verifyCode(phone, code);
        }
    }
}
