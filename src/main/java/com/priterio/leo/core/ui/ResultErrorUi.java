/*
 * Shows an error dialog on the profile view's activity with a transparent window and an error
 * title. The server's return message from the view's responseData is the body, and the OK button
 * only closes the dialog.
 */
package com.priterio.leo.core.ui;

import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;

class ResultErrorUi implements Runnable {
	final ResultUiTask owner;

	ResultErrorUi(ResultUiTask parent) {
		owner = parent;
	}

	@Override
	public void run() {
		CustomAlertDialog alertD = new CustomAlertDialog(owner.owner.activity);
		alertD.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		alertD.setTitleText(owner.owner.activity.getString(R.string.pa_msg_error));
		alertD.setMessageText(owner.owner.responseData.getReturnMsg());
		alertD.setLeftButton(owner.owner.activity.getString(R.string.pa_msg_ok), new ResultErrorDismiss(this));
		alertD.show();
	}
}
