package com.priterio.pyxis.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes every touch on to the entry view's instance without consuming it.
 */
class EntryViewTouchListener implements View.OnTouchListener {
    final PAEntryView entryView;

    EntryViewTouchListener(PAEntryView view) {
        this.entryView = view;
    }

    /**
     * Returning false leaves the event unconsumed, so the touched view still handles it after the
     * entry view sees it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        entryView.getInstance().onTouchEvent(event);
        return false;
    }
}
