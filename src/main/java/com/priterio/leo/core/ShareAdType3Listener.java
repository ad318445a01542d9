/*
 * Fills the type 3 share template with the ad name and hands the text to postAdToFacebook on the
 * session manager.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

import com.priterio.leo.R;

// Dialog listener for Reward type 3
class ShareAdType3Listener implements DialogInterface.OnClickListener {
	
	final RewardDialogTask holder;
	
	ShareAdType3Listener(RewardDialogTask rewardDialogTask) {
		holder = rewardDialogTask;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This template takes only the ad name, unlike the type 0 one, which also takes the app
		// label.
		String template = String.format(holder.rewardInterface.context.getString(R.string.pa_reward_type3_fb_text), 
				holder.rewardInterface.getAdName());
		PAManagerCore.getInstance().sessionManager.postAdToFacebook(template);
	}
}
