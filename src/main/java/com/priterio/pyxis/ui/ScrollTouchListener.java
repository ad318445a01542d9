/*
 * Calls startScrollerTask on the scroll view each time a touch ends with ACTION_UP. It returns
 * false, so the touch is not consumed and the view still handles it.
 */
package com.priterio.pyxis.ui;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
    final PAScrollViewEx scrollView;

    ScrollTouchListener(PAScrollViewEx scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                scrollView.startScrollerTask();
                break;
        }
        return false;
    }
}
