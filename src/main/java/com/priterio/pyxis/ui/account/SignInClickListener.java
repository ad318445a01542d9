/*
 * Sign-in button handler that trims both fields and passes them to the view's signIn, which does
 * all the validation and sending.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

class SignInClickListener implements View.OnClickListener {
    final EmailSignInView outer;

    SignInClickListener(EmailSignInView view) {
        outer = view;
    }

    @Override
    public void onClick(View v) {
        outer.signIn(outer.emailField.getText().toString().trim(),
                outer.passwordField.getText().toString().trim());
    }
}
