package com.priterio.pyxis.ui.account;

import android.widget.AbsListView;

/**
 * Shows the next page of notifications when the list is scrolled to its last row.
 */
class ScrollListener implements AbsListView.OnScrollListener {
	final NotificationListView owner;

	ScrollListener(NotificationListView owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			owner.adapter.loadNextPage();
		}
	}
}
