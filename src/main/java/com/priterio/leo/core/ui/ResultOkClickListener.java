/*
 * OK handler for the recommendation result dialog. It reaches through RecommendResultRunnable and
 * RecommendRunnable to the FriendListView and dismisses its progress dialog.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class ResultOkClickListener implements DialogInterface.OnClickListener
{
    final RecommendResultRunnable owner;

    ResultOkClickListener(RecommendResultRunnable recommendresultrunnable)
    {
        owner = recommendresultrunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        owner.owner.owner.dismissProgressDialog();
    }
}
