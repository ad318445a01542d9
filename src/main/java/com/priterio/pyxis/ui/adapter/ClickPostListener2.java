/*
 * On click, posts a ToggleSelectedViewTask for the view given at construction onto that view's
 * queue, so the toggle runs after the click returns. The clicked argument is ignored.
 */
package com.priterio.pyxis.ui.adapter;

import android.view.View;

final class ClickPostListener2 implements View.OnClickListener {
    final NotificationAdapter outer;
    private final View view;

    ClickPostListener2(NotificationAdapter outer, View view) {
        this.outer = outer;
        this.view = view;
    }

    @Override public void onClick(View view) {
        this.view.post(new ToggleSelectedViewTask(this, this.view));
    }
}
