/*
 * Touching the screen background hides the soft keyboard. Returning false leaves the touch
 * unconsumed, so any other handling of the event still runs.
 */
package com.priterio.leo.core.ui;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final LoginEmailView loginView;

    HideKeyboardTouchListener(LoginEmailView loginView) {
        this.loginView = loginView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ProfileSettingView.hideKeyboard(this.loginView.activity);
        return false;
    }
}
