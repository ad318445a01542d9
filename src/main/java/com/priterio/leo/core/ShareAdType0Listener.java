/*
 * Builds share text for the rewarded ad and posts it to the user's wall through the session
 * manager.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

import com.priterio.leo.R;

// Dialog listener for Reward type 0
class ShareAdType0Listener implements DialogInterface.OnClickListener {
	
	private final ShowRewardResultDialog holder;
	
	ShareAdType0Listener(ShowRewardResultDialog actHolder) {
		holder = actHolder;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The resource is a format string: the app label fills its first placeholder and the ad
		// name its second.
		String template = String.format(holder.rewardInterface.context.getString(R.string.pa_reward_type0_fb_text), 
				PAManagerCore.getInstance().appLabel, 
				holder.rewardInterface.getAdName());
		PAManagerCore.getInstance().sessionManager.postAdToWall(template);
	}
}
