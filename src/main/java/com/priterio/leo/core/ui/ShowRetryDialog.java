/*
 * Builds and shows a connection-error dialog on the activity of owner.dialog, with a transparent
 * window and a title and message loaded through PocketStorage. The retry button is handled by
 * DialogCloseClickListener and the cancel button by EmptyDialogClickListener, and both listeners
 * receive this task as their owner.
 */
package com.priterio.leo.core.ui;

import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PocketStorage;

class ShowRetryDialog implements Runnable {
	final FetchChallengeRunnable owner;
	
	ShowRetryDialog(FetchChallengeRunnable parent){
		owner = parent;
	}

	@Override
	public void run() {
		CustomAlertDialog alertD = new CustomAlertDialog(owner.dialog.activity);
		alertD.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		alertD.setTitleText(PocketStorage.getResourceString(owner.dialog.activity, R.string.pa_msg_error));
		alertD.setMessageText(PocketStorage.getResourceString(owner.dialog.activity, R.string.pa_msg_connect_server_error));
		alertD.setLeftButton(owner.dialog.activity.getString(R.string.pa_msg_retry), new DialogCloseClickListener(this));
		alertD.setRightButton(owner.dialog.activity.getString(R.string.pa_msg_cancel), new EmptyDialogClickListener(this));

		alertD.show();
	}
}
