/*
 * Toggles a row's expand panel on tap by posting a ToggleSelectedViewRunnable to that panel, so
 * the change runs later from the UI thread's queue.
 */
package com.priterio.pyxis.ui.adapter;

import android.view.View;

class PostClickListener implements View.OnClickListener {
    private final View view;
    final NotificationAdapter adapter;
    
    PostClickListener(NotificationAdapter parent, View selectionView) {
        this.adapter = parent;
        this.view = selectionView;
    }

    @Override
    public void onClick(View v) {
        this.view.post(new ToggleSelectedViewRunnable(this, view));
    }
}
