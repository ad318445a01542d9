/*
 * Builds the same text as the primary listener, from pa_reward_type0_fb_text with the app label
 * and then the ad name, but hands it to the session manager's shareFacebookFeed instead.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

import com.priterio.leo.R;

class ShareRewardSecondaryClickListener implements DialogInterface.OnClickListener {
    final ShowRewardResultDialog host;

    ShareRewardSecondaryClickListener(ShowRewardResultDialog host) {
        this.host = host;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        String text = String.format(this.host.rewardInterface.context.getString(R.string.pa_reward_type0_fb_text), new Object[]{PAManagerCore.getInstance().appLabel, this.host.rewardInterface.getAdName()});
        PAManagerCore.getInstance().sessionManager.shareFacebookFeed(text);
    }
}
