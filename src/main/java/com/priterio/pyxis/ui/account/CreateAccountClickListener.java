/*
 * Click handler that asks the shared authentication fragment to switch to view index 2 on every
 * tap of the create-account link.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.authenticate.AuthenticateFragment;

class CreateAccountClickListener implements View.OnClickListener {
    final EmailSignInView outer;

    CreateAccountClickListener(EmailSignInView view) {
        outer = view;
    }

    @Override
    public void onClick(View v) {
        AuthenticateFragment.getInstance().showView(2);
    }
}
