/*
 * Toggles a view's visibility and keeps at most one view shown through the NotificationAdapter's
 * pendingView, reached via the click listener. Showing a view first hides the view recorded there
 * and then records the new one; hiding a view does not clear the record.
 */
package com.priterio.pyxis.ui.adapter;

import android.view.View;

final class ToggleSelectedViewTask implements Runnable {
    final ClickPostListener2 outer;
    private final View view;

    ToggleSelectedViewTask(ClickPostListener2 outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override public void run() {
        // Example: with A shown, toggling B hides A and shows B; toggling B again hides it, and
        // pendingView still refers to B.
        if (view.getVisibility() == View.GONE) {
            if (outer.outer.pendingView != null) {
                outer.outer.pendingView.setVisibility(View.GONE);
            }
            outer.outer.pendingView = view;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
