/*
 * Toggles the captured view and uses the owner's pendingView, so that per owner only one view
 * opened this way is visible at a time.
 */
package com.priterio.pyxis.ui.adapter;

import android.view.View;

class ToggleVisibilityTask implements Runnable
{
    final ToggleViewClickListener listener;
    private final View view;

    ToggleVisibilityTask(ToggleViewClickListener listener, View v)
    {
        this.listener = listener;
        view = v;
    }

    @Override
    public void run()
    {
        // show this view and hide the one shown before, or hide it if already shown
        if (view.getVisibility() == View.GONE)
        {
            // For example, if A is shown and then B is opened, A goes GONE and B becomes
            // pendingView; an INVISIBLE view counts as shown and simply becomes GONE.
            if (listener.owner.pendingView != null)
            {
                listener.owner.pendingView.setVisibility(View.GONE);
            }
            listener.owner.pendingView = view;
            view.setVisibility(View.VISIBLE);
        }
        else
        {
            view.setVisibility(View.GONE);
        }
    }
}
