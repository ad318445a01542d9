package com.priterio.leo.core.ui;

import android.view.View;

import com.priterio.leo.core.PAManagerCore;

/**
 * Shows the settings screen once the player's profile has been fetched, or the no-connection
 * layout with its retry button when it could not be.
 */
class LeaderboardLoadedUi implements Runnable {
	final FetchInfoTask owner;

	LeaderboardLoadedUi(FetchInfoTask owner) {
		this.owner = owner;
	}

	public void run() {
		PAManagerCore.getInstance().progressDialogDismiss();
		if (PAManagerCore.getInstance().publicData != null) {
			owner.owner.scrollView.setVisibility(View.VISIBLE);
			owner.owner.updateView();
		} else {
			owner.owner.noConnectionLayout.setVisibility(View.VISIBLE);
		}
	}
}
