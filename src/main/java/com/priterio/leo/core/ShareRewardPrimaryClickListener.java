/*
 * Dialog button listener that fills the pa_reward_type0_fb_text format with the app label and then
 * the ad name, and passes the resulting text to the session manager's shareFacebookPost.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

import com.priterio.leo.R;

class ShareRewardPrimaryClickListener implements DialogInterface.OnClickListener {
    final ShowRewardResultDialog host;

    ShareRewardPrimaryClickListener(ShowRewardResultDialog host) {
        this.host = host;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        String text = String.format(this.host.rewardInterface.context.getString(R.string.pa_reward_type0_fb_text), new Object[]{PAManagerCore.getInstance().appLabel, this.host.rewardInterface.getAdName()});
        PAManagerCore.getInstance().sessionManager.shareFacebookPost(text);
    }
}
