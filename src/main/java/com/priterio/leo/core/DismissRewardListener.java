/*
 * Button handler for reward dialogs that only closes the dialog delivering the click, using the
 * DialogInterface argument rather than a stored reference.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class DismissRewardListener implements DialogInterface.OnClickListener {
	DismissRewardListener(final PADRewardJavaScriptInterface p0) {
		super();
		this.rewardInterface = p0;
	}

	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}

	final PADRewardJavaScriptInterface rewardInterface;
}
