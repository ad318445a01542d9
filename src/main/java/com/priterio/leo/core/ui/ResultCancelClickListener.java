/*
 * Dialog button handler tied to a RecommendResultRunnable; its click handler does nothing, so a
 * click has no effect here.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class ResultCancelClickListener implements DialogInterface.OnClickListener
{
    final RecommendResultRunnable owner;

    ResultCancelClickListener(RecommendResultRunnable recommendresultrunnable)
    {
        owner = recommendresultrunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
    }
}
