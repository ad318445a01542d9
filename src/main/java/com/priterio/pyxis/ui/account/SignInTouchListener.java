/*
 * Touch handler for the sign-in cover that hides the soft keyboard on every touch event, using the
 * email field's window token.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SignInTouchListener implements View.OnTouchListener {
    final EmailSignInView outer;
    private final Context context;

    SignInTouchListener(EmailSignInView view, Context ctx) {
        outer = view;
        context = ctx;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(outer.emailField.getWindowToken(), 0);
        // Returning false leaves the event unconsumed, so other touch handling still runs.
        return false;
    }
}
