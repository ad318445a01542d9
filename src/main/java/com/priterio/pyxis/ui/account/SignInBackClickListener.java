/*
 * Back-arrow handler that asks the authentication fragment to show view index 0, the same index
 * the phone sign-in back handler returns to.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.authenticate.AuthenticateFragment;

class SignInBackClickListener implements View.OnClickListener {
    final EmailSignInView outer;

    SignInBackClickListener(EmailSignInView view) {
        outer = view;
    }

    @Override
    public void onClick(View v) {
        AuthenticateFragment.getInstance().showView(0);
    }
}
