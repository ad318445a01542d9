/*
 * OK handler for the friend request result. It opens the recommend tab when the request succeeded
 * and recommendations are not already loading, then always dismisses the progress dialog.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class ResultOkListener implements DialogInterface.OnClickListener
{
    final ShowResultRunnable owner;

    ResultOkListener(ShowResultRunnable showresultrunnable)
    {
        owner = showresultrunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        if(owner.owner.owner.facebookRequested && !owner.owner.owner.loadingRecommend)
            owner.owner.owner.showRecommendTab();
        owner.owner.owner.dismissProgressDialog();
    }
}
