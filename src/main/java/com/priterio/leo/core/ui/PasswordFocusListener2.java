/*
 * Clears the password hint while the field has focus and restores the password hint string when
 * focus leaves, the same way the email field's listener does.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.R;

class PasswordFocusListener2 implements View.OnFocusChangeListener {
    final LoginEmailView loginView;

    PasswordFocusListener2(LoginEmailView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.loginView.passwordField.setHint("");
        } else {
            this.loginView.passwordField.setHint(R.string.pa_text_password);
        }
    }
}
