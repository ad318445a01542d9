/*
 * Runnable that, once run on the UI thread, shows a notice dialog with the given message. The OK
 * button retries the load through RetryClickListener, and Cancel dismisses progress through
 * CancelClickListener. Both listeners reach the profile view through this object's owner field.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;

class RecommendErrorDialog implements Runnable {

    RecommendErrorDialog(FriendProfileView friendProfile, String string) {
    	owner = friendProfile;
        message = string;
    }

    public void run() {
        CustomAlertDialog alertDialog = PAManagerCore.getInstance().sessionManager.createDialog(FriendProfileView.activity, FriendProfileView.activity.getString(R.string.pa_msg_notice), message);
        alertDialog.setLeftButton(FriendProfileView.activity.getString(R.string.pa_msg_ok), new RetryClickListener(this));
        alertDialog.setRightButton(FriendProfileView.activity.getString(R.string.pa_cancel), new CancelClickListener(this));
        alertDialog.show();
    }

    final FriendProfileView owner;
    private final String message;

}
