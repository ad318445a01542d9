/*
 * End-of-list trigger for the notification list. When the last visible row reaches the total
 * count, no load is running and not every page is fetched, the footer is set to a loading text and
 * the next page load starts.
 */
package com.priterio.leo.core.ui;

import android.widget.AbsListView;

import com.priterio.leo.R;

class NotifyScrollListener implements AbsListView.OnScrollListener {
	final NotificationView owner;
	
	NotifyScrollListener(NotificationView parent){
		owner = parent;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: first visible 10, visible count 5 and total 15 give 15 >= 15, so a load may
		// begin.
		if (firstVisibleItem + visibleItemCount >= totalItemCount) {
			if (!owner.backgroundLoading && !owner.fetched){
	        	//show footer and call load next page
				owner.footerText.setText(owner.activity.getString(R.string.pa_msg_loading));
				owner.loadMoreInBackground(owner.activity);
	        }
	    }
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
}
