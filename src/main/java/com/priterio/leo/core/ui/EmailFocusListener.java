/*
 * Clears the email field's hint while the field has focus and restores the email hint string when
 * focus leaves, so the focused empty field shows no placeholder.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.R;

class EmailFocusListener implements View.OnFocusChangeListener {
    final LoginEmailView loginView;

    EmailFocusListener(LoginEmailView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.loginView.emailField.setHint("");
        } else {
            this.loginView.emailField.setHint(R.string.pa_text_email);
        }
    }
}
