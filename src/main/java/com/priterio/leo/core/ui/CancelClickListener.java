/*
 * Dialog button listener that, on any click, asks the profile view behind the error dialog to
 * dismiss its progress dialog; it ignores which button was pressed.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {

    CancelClickListener(RecommendErrorDialog errorDialog) {
    	owner = errorDialog;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.owner.dismissProgress();
    }

    final RecommendErrorDialog owner;
}
