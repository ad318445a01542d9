/*
 * Moves the requested-challenges view to its next page. The index is incremented before
 * updatePage, so that call sees the new page.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final RequestedChallengesView owner;
	RetryClickListener(RequestedChallengesView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.pageIndex++;
		this.owner.updatePage();
	}
}
