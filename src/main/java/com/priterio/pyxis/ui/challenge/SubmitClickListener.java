/*
 * Builds the number as "+" plus the country code as typed plus the trimmed phone field; for
 * example, "7" and " 123 " give "+7123". Before codeStage it requests a code; after that it sends
 * the number together with the trimmed activation code.
 */
package com.priterio.pyxis.ui.challenge;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final TelegramLoginDialog fragment;

    SubmitClickListener(TelegramLoginDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.codeStage) {
            fragment.requestCode("+" + fragment.countryCodeEdit.getText().toString() + fragment.phoneEdit.getText().toString().trim());
        } else {
            fragment.sendActiveCode("+" + fragment.countryCodeEdit.getText().toString() + fragment.phoneEdit.getText().toString().trim(), fragment.activeCodeEdit.getText().toString().trim());
        }
    }
}
