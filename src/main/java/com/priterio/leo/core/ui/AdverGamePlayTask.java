/*
 * Runs the selected adver game through the owner's activity, then sets the owner's selection to -1
 * so none stays selected.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.Logger;

class AdverGamePlayTask implements Runnable {
	final AdverGamesListView owner;

	AdverGamePlayTask(AdverGamesListView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Logger.print("Jordan - PAAdverGamesList - playAdverGame");
		this.owner.activity.showAdverGame(this.owner.selectedIndex);
		this.owner.selectedIndex = -1;
	}
}
