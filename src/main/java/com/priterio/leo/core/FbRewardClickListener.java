/*
 * Facebook button handler for a reward dialog. It fills the reward share template with the ad's
 * name and passes the resulting text to the session manager to share.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

import com.priterio.leo.R;

class FbRewardClickListener implements DialogInterface.OnClickListener {
	 FbRewardClickListener(final RewardDialogTask p0) {
		super();
		this.owner = p0;
	}

	public void onClick(final DialogInterface dialog, final int which) {
		String _fbData = String.format(owner.rewardInterface.context.getString(R.string.pa_reward_type3_fb_text), owner.rewardInterface.getAdName());
		PAManagerCore.getInstance().sessionManager.shareResult(_fbData);
	}

	final RewardDialogTask owner;
}
