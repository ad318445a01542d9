/*
 * Runnable that shows the reward-result dialog for a sponsor game. The ad name is formatted into
 * the message, and the dialog has an OK button plus Facebook, Twitter and Google+ buttons, each
 * handler receiving this task.
 */
package com.priterio.leo.core;

import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;
import com.priterio.leo.core.ui.PublishDialog;

class ShowRewardResultDialog implements Runnable {
	ShowRewardResultDialog(final PADRewardJavaScriptInterface p0) {
		super();
		this.rewardInterface = p0;
	}

	@Override
	public void run() {
		final PublishDialog _dialog = new PublishDialog(PAMainActivity.getInstance());
		// A transparent ColorDrawable stops the default window background from framing the custom
		// dialog.
		_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0)); // IMPORTANT

		_dialog.setTitleText(rewardInterface.context.getString(R.string.pa_text_result_play_sponsor_game_4));
		_dialog.setMessageText(String.format(rewardInterface.context.getString(R.string.pa_reward_type0_text), rewardInterface.getAdName()));
		_dialog.setLeftButton(rewardInterface.context.getString(R.string.pa_msg_ok), new DismissDialogListener2(this));
		// The three share buttons are given empty label strings, and only their click handlers
		// differ.
		_dialog.setFacebookButton("", new ShareAdType0Listener(this));
		_dialog.setTwitterButton("", new ShareRewardPrimaryClickListener(this));
		_dialog.setGooglePlusButton("", new ShareRewardSecondaryClickListener(this));
		_dialog.show();
	}

	final PADRewardJavaScriptInterface rewardInterface;
}
