/*
 * Click handler for the OK button of the reward success notice: it hides the redeem button on the
 * rewards screen.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class DismissPopupListener implements DialogInterface.OnClickListener {
	
	private final RewardSuccessDialogTask task;
	
	DismissPopupListener(RewardSuccessDialogTask rswTask) {
		task = rswTask;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The rewards screen may not exist, so the null check skips the hide in that case.
		if (PAMainActivity.getInstance().getRewardsScreen() != null)
		{
			PAMainActivity.getInstance().getRewardsScreen().hideRedeemButton();
		}		
	}
	
}
