/*
 * Shows a notice that the reward was redeemed; its OK button hides the rewards screen's redeem
 * button through DismissPopupListener.
 */
package com.priterio.leo.core;

import com.priterio.leo.R;

class RewardSuccessDialogTask implements Runnable {

	final PADRewardJavaScriptInterface rewardInterface;
	
	RewardSuccessDialogTask(PADRewardJavaScriptInterface rwInterface)
	{
		rewardInterface = rwInterface;
	}
	
	@Override
	public void run() {
		// Failures while building or showing the dialog are swallowed, so in that case no notice
		// appears.
		try {
	        CustomAlertDialog dialog = PAManagerCore.getInstance().sessionManager.createAlertDialog(PAMainActivity.getInstance(), 
					rewardInterface.context.getString(R.string.pa_msg_notice),
					rewardInterface.context.getString(R.string.pa_reward_redeem_successfully));
	    	dialog.setLeftButton(rewardInterface.context.getString(R.string.pa_msg_ok), new DismissPopupListener(this));
	    	dialog.show();
		}
		catch (Exception ex) {
		}
	}
}
