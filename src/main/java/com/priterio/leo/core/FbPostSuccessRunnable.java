/*
 * Runnable run after a successful Facebook wall post. It hides the progress dialog, shows a
 * success alert, marks the challenge result as posted, and then reports the post to the server
 * with a tag chosen by the current screen.
 */
package com.priterio.leo.core;

import com.priterio.leo.R;
import com.priterio.leo.core.ui.ChallengeResultDialog;

class FbPostSuccessRunnable implements Runnable {
	FbPostSuccessRunnable(final PocketStorage.FeedPublisher p0) {
		super();
		this.task = p0;
	}

	@Override
	public void run() {
		PAManagerCore.getInstance().progressDialogDismiss();

		final CustomAlertDialog _dialog = PAManagerCore.getInstance().sessionManager.createDialog(
						PAMainActivity.getInstance(),
						task.storage.context.getString(R.string.pa_facebook),
						task.storage.context.getString(R.string.pa_text_post_wall_successful_fb));
		_dialog.setLeftButton(task.storage.context.getString(R.string.pa_msg_ok), null);
		// The flag is set statically on ChallengeResultDialog, so it applies across dialog
		// instances, not only the one shown here.
		ChallengeResultDialog.setFacebookPosted(true);
		_dialog.show();

		// Screen type 11 sends "pac" and screen type 8 sends "pof". Any other screen type, or a
		// null activity instance, sends no status.
		if(PAMainActivity.getInstance()!= null) {
			if(PAMainActivity.getInstance().getScreenType() == 11) {
				task.storage.postFacebookStatus("pac");
			} else if(PAMainActivity.getInstance().getScreenType() == 8) {
				task.storage.postFacebookStatus("pof");
			}

		}
	}

	final PocketStorage.FeedPublisher task;
}
