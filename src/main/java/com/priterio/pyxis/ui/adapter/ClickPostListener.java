/*
 * On click, posts a HideViewTask for the view given at construction onto that view's queue, so the
 * change runs on a later UI-thread pass. The clicked view argument is not used.
 */
package com.priterio.pyxis.ui.adapter;

import android.view.View;

final class ClickPostListener implements View.OnClickListener {
    final NotificationAdapter outer;
    private final View view;

    ClickPostListener(NotificationAdapter outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override public void onClick(View view) {
        this.view.post(new HideViewTask(this, this.view));
    }
}
