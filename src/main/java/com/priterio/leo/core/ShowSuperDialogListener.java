/*
 * Closes the clicked dialog and opens the challenge result dialog kept on the activity, creating
 * it on first use and refreshing it afterwards.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

import com.priterio.leo.core.ui.ChallengeResultDialog;

class ShowSuperDialogListener implements DialogInterface.OnClickListener {
	
	private final PAMainActivity activity;
	
	ShowSuperDialogListener(PAMainActivity actHolder) {
		activity = actHolder;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {		
		dialog.dismiss();
		// Created once and cached, so setup and font styling run only the first time; later clicks
		// just reload its result.
		if (activity.challengeResultDialog == null) {
			activity.challengeResultDialog = new 
					ChallengeResultDialog(PAMainActivity.instance);
			activity.challengeResultDialog.setupViews();
			TypefaceApplier.applyFonts(activity.challengeResultDialog.getWindow().getDecorView());
		} else {
			activity.challengeResultDialog.refreshResult();
		}
		
		// The screen is pushed and the title bar styled on every click, before show.
		activity.pushScreen(11);
		activity.styleDialogTitleBar(activity.challengeResultDialog);
		activity.challengeResultDialog.show();
	}
}
