/*
 * OK handler for the reward dialog: it closes the dialog and reloads the rewards screen's data
 * when the main activity has one.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class RewardOkListener implements DialogInterface.OnClickListener {
	final RewardDialogTask owner;

	RewardOkListener(RewardDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (PAMainActivity.getInstance().getRewardsScreen() != null) {
			PAMainActivity.getInstance().getRewardsScreen().reloadRewardData();
		}
	}
}
