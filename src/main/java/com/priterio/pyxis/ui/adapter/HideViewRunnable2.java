/*
 * When run, sets the captured view to GONE, hiding it and removing the space it took in the
 * layout.
 */
package com.priterio.pyxis.ui.adapter;

import android.view.View;

class HideViewRunnable2 implements Runnable
{
    final HideViewClickListener listener;
    private final View view;

    HideViewRunnable2(HideViewClickListener listener, View v)
    {
        this.listener = listener;
        view = v;
    }

    @Override
    public void run()
    {
        view.setVisibility(View.GONE);
    }
}
