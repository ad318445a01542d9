/*
 * Sets the stored view to GONE when run, after being posted to a view's queue.
 */
package com.priterio.pyxis.ui.adapter;

import android.view.View;

final class HideViewRunnable implements Runnable {
    final PostClickListener2 outer;
    private final View view;

    HideViewRunnable(PostClickListener2 outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override public void run() {
        view.setVisibility(View.GONE);
    }
}
