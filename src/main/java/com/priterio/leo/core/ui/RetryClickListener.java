/*
 * On OK, reloads the friend details and then posts a progress-dialog dismissal; the reload itself
 * posts a show-progress request when connected.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class RetryClickListener implements android.content.DialogInterface.OnClickListener {

    RetryClickListener(RecommendErrorDialog errorDialog) {
    	owner = errorDialog;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.owner.refreshFriendDetail();
        owner.owner.dismissProgress();
    }

    final RecommendErrorDialog owner;
}
