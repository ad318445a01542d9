/*
 * On any click, posts a HideViewRunnable to the view captured at construction, which need not be
 * the view that was clicked.
 */
package com.priterio.pyxis.ui.adapter;

import android.view.View;

class PostClickListener2 implements View.OnClickListener
{
    final NotificationAdapter owner;
    private final View view;
    PostClickListener2(NotificationAdapter owner, View v)
    {
        this.owner = owner;
        this.view = v;
    }
    @Override
    public void onClick(View v)
    {
        view.post(new HideViewRunnable(this, view));
    }
}
