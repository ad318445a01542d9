/*
 * Shared click handler for the login screen's forgot-password text and login button, told apart by
 * comparing the clicked view with the screen's fields.
 */
package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.core.Logger;

class LoginClickListener implements View.OnClickListener {
    final LoginEmailView loginView;

    LoginClickListener(LoginEmailView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View view) {
        // Identity checks, so any other view using this listener is ignored. Both actions hide the
        // keyboard first.
        if (view == this.loginView.forgotPasswordText) {
            ProfileSettingView.hideKeyboard(this.loginView.activity);
            this.loginView.activity.showAboutScreen();
        } else if (view == this.loginView.loginButton) {
            Logger.info("PALoginEmailScreen", "Start login by email screen");
            ProfileSettingView.hideKeyboard(this.loginView.activity);
            this.loginView.validateAndLogin();
        }
    }
}
