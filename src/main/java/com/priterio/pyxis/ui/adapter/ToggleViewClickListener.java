/*
 * On any click, posts a ToggleVisibilityTask for the view captured at construction and shares this
 * listener's owner adapter with that task.
 */
package com.priterio.pyxis.ui.adapter;

import android.view.View;

class ToggleViewClickListener implements View.OnClickListener
{
    final NotificationAdapter owner;
    private final View view;
    ToggleViewClickListener(NotificationAdapter owner, View v)
    {
        this.owner = owner;
        this.view = v;
    }
    @Override
    public void onClick(View v)
    {
        view.post(new ToggleVisibilityTask(this, view));
    }
}
