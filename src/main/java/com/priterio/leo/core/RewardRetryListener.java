/*
 * Retry handler that runs the reward interface's requestTask on a new thread named "request" on
 * each click. It does not dismiss the dialog.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class RewardRetryListener implements DialogInterface.OnClickListener {
	final PADRewardJavaScriptInterface rewardInterface;

	RewardRetryListener(PADRewardJavaScriptInterface rewardInterface) {
		this.rewardInterface = rewardInterface;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Thread thread = new Thread(null, rewardInterface.requestTask, "request");
		thread.start();
	}
}
