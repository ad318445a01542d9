/*
 * Dialog button handler that continues into an advertised game. When exactly one candidate game
 * exists it records that game's id and opens it; otherwise it opens the sponsor chooser.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

import com.priterio.leo.core.data.PlayerInfo;

class ContinueClickListener implements DialogInterface.OnClickListener {
	 ContinueClickListener(final PAMainActivity p0) {
		super();
		this.activity = p0;
	}

	public void onClick(final DialogInterface p0, final int p1) {
		if (PAMainActivity.instance.getAdverGameCount() == 1) {
			try {
				// If the first list entry is missing or is not a PlayerInfo, the catch below sets
				// the ad id to "0", and showAdverGame(0) still runs.
				PAManagerCore.getInstance().setAdID(((PlayerInfo) PAManagerCore.getInstance().adverGameData.list.get(0)).getName());
			} catch (Exception e) {
				PAManagerCore.getInstance().setAdID("0");
			}

			PAMainActivity.instance.showAdverGame(0);
		} else {
			PAMainActivity.instance.showSponsorChooser();
		}
	}

	final PAMainActivity activity;
}
