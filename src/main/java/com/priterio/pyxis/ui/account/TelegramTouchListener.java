/*
 * Touch handler for the phone sign-in cover that hides the soft keyboard on every touch, using the
 * phone field's window token, then returns false so the touch is not consumed.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class TelegramTouchListener implements View.OnTouchListener {
    final TelegramSignInView outer;
    private final Context context;

    TelegramTouchListener(TelegramSignInView view, Context ctx) {
        outer = view;
        context = ctx;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(outer.phoneField.getWindowToken(), 0);
        return false;
    }
}
