/*
 * Touch listener for an EventDialog that only reads the event's action; its return value decides
 * whether the touch is consumed.
 */
package com.priterio.pyxis.ui.challenge;

import android.view.MotionEvent;
import android.view.View;

class TouchIgnoringListener implements View.OnTouchListener {
    final EventDialog owner;

    TouchIgnoringListener(EventDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        try {
            event.getAction();

        } catch (Exception e) {
        }

        // Returning false leaves the touch unconsumed, so the view's normal handling still runs.
        return false;
    }
}
