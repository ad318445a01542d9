/*
 * Back handler for the phone sign-in screen: it resets the fragment's phone view to the
 * phone-entry step and then shows view index 0.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.authenticate.AuthenticateFragment;

class TelegramBackClickListener implements View.OnClickListener {
    final TelegramSignInView outer;

    TelegramBackClickListener(TelegramSignInView view) {
        outer = view;
    }

    @Override
    public void onClick(View v) {
        // Acts on the fragment's phoneInputView, not on the view held in outer; showPhoneStep
        // clears codeSent again as well.
        AuthenticateFragment.getInstance().phoneInputView.codeSent = false;
        AuthenticateFragment.getInstance().phoneInputView.showPhoneStep();
        AuthenticateFragment.getInstance().showView(0);
    }
}
