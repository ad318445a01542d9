/*
 * Runs on the UI thread to report an add-friend request: it picks a message from the server
 * response and shows it in a notice dialog with a single OK button.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.CustomAlertDialog;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.PAXmlResponseData;

class AddFriendResultRunnable implements Runnable {
	final FetchChallengeRunnable host;
	private final PAXmlResponseData response;

	AddFriendResultRunnable(FetchChallengeRunnable aHost,
			PAXmlResponseData aResponse) {
		host = aHost;
		response = aResponse;
	}

	@Override
	public void run() {
		String msg= "";
		// A return code of "1" counts as success and shows the localized success text; any other
		// code shows the server's own message.
		if (response.getReturnCode().equalsIgnoreCase("1")) {
			msg= host.dialog.activity.getString(R.string.pa_text_add_friend_succ);
		} else {
			msg= response.getReturnMsg();
		}
		
		CustomAlertDialog dialog= PAManagerCore.getInstance().sessionManager.createAlertDialog(host.dialog.activity, host.dialog.activity.getString(R.string.pa_msg_notice),msg);
		
		dialog.setLeftButton("OK", new DialogDismissListener(this));
		
		dialog.show();
	}
}
