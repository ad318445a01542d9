/*
 * Shows the reward publish dialog on the main activity with the given title and message. The
 * dialog has an OK button and three share buttons with empty labels, each wired to its own
 * listener.
 */
package com.priterio.leo.core;

import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;
import com.priterio.leo.core.ui.PublishDialog;

class RewardDialogTask implements Runnable {
    final PADRewardJavaScriptInterface rewardInterface;
    private final String title;
    private final String message;

    RewardDialogTask(PADRewardJavaScriptInterface rewardInterface, String title, String message) {
        this.rewardInterface = rewardInterface;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        // Any exception while building or showing the dialog, for example from a missing main
        // activity, is swallowed, so nothing appears and nothing is reported.
        try {
            PublishDialog dialog = new PublishDialog(PAMainActivity.getInstance());
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setTitleText(title);
            dialog.setMessageText(message);
            // The OK label comes from the reward interface's context, while the dialog itself is
            // created on the main activity.
            dialog.setLeftButton(rewardInterface.context.getString(R.string.pa_msg_ok), new RewardOkListener(this));
            dialog.setFacebookButton("", new FbRewardClickListener(this));
            dialog.setTwitterButton("", new ShareAdType3Listener(this));
            dialog.setGooglePlusButton("", new ShareAdType3CancelListener(this));
            dialog.show();
        } catch (Exception ex) {
        }
    }
}
