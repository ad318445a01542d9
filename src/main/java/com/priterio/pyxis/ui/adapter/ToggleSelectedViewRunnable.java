/*
 * Toggles a view's visibility while keeping at most one view shown through the adapter's
 * pendingView. Showing a view first hides the view recorded there and then records the new one.
 * Hiding a view leaves pendingView unchanged.
 */
package com.priterio.pyxis.ui.adapter;

import android.view.View;

final class ToggleSelectedViewRunnable implements Runnable {
    final PostClickListener outer;
    private final View view;

    ToggleSelectedViewRunnable(PostClickListener outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override public void run() {
        // Example: if A is shown and B is clicked, A goes GONE and B becomes pendingView; clicking
        // B again hides it, but it stays recorded.
        if (view.getVisibility() == View.GONE) {
            if (outer.adapter.pendingView != null) {
                outer.adapter.pendingView.setVisibility(View.GONE);
            }
            outer.adapter.pendingView = view;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
