/*
 * OK handler for the load-failure dialog shown by LoadFailRunnable; its click handler does
 * nothing.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class LoadFailClickListener implements DialogInterface.OnClickListener
{
    final LoadFailRunnable owner;

    LoadFailClickListener(LoadFailRunnable loadfailrunnable)
    {
        owner = loadfailrunnable;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
