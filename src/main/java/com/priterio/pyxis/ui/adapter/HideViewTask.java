/*
 * Runnable that sets the view given at construction to GONE, so it is hidden and takes no layout
 * space.
 */
package com.priterio.pyxis.ui.adapter;

import android.view.View;

class HideViewTask implements Runnable
{
    final ClickPostListener owner;
    private final View view;

    HideViewTask(ClickPostListener owner, View v)
    {
        this.owner = owner;
        view = v;
    }

    @Override
    public void run()
    {
        view.setVisibility(View.GONE);
    }
}
