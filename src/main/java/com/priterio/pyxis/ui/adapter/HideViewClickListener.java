/*
 * On any click, posts a HideViewRunnable2 that hides the view captured at construction, which need
 * not be the clicked view.
 */
package com.priterio.pyxis.ui.adapter;

import android.view.View;

class HideViewClickListener implements View.OnClickListener
{
    final NotificationAdapter owner;
    private final View view;
    HideViewClickListener(NotificationAdapter owner, View v)
    {
        this.owner = owner;
        this.view = v;
    }
    @Override
    public void onClick(View v)
    {
        view.post(new HideViewRunnable2(this, view));
    }
}
